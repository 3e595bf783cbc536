/*
 * Holds one question card's display data as an immutable value, compared field by field through
 * data-class equality.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

/**
 * Callers may omit memberLevelCode and acceptComment, which default to null, and isSelf, which
 * defaults to false.
 */
data class QuestionCardUi(
    val id: Long,
    val authorId: Long,
    val authorName: String,
    val authorAvatar: String,
    val memberLevelCode: Int? = null,
    val content: String,
    val images: List<String>,
    val categoryId: Int,
    val categoryName: String,
    val time: String,
    val viewCount: Int,
    val commentCount: Int,
    val acceptComment: AcceptedQuestionCommentUi? = null,
    val isSelf: Boolean = false
)
