/*
 * Holds one question's display data as an immutable data class, so updates go through copy() and
 * equality compares every property.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

/**
 * Every property has a default, so a no-argument instance works as an empty state; only
 * profilePhoto and memberLevelCode can be null.
 */
data class QuestionDetailUi(
    val id: Long = 0L,
    val content: String = "",
    val userId: Long = 0L,
    val userName: String = "",
    val profilePhoto: String? = null,
    val memberLevelCode: Int? = null,
    val createTime: String = "",
    val commentCount: Int = 0,
    val answerCount: Int = 0,
    val isLiked: Boolean = false,
    val likeCount: Int = 0,
    val viewCount: Int = 0,
    val imageList: List<String> = emptyList(),
    val categoryId: Int = 0,
    val categoryName: String = "",
    val checkStatus: String = "",
    val source: String = "",
    val isSelf: Boolean = false
)
