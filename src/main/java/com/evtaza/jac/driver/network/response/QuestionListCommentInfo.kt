/*
 * Holds one comment's ids, text, author details, creation time and reply count.
 */
package com.evtaza.jac.driver.network.response

/**
 * Every property is nullable and defaults to null, so any subset may be set.
 */
data class QuestionListCommentInfo(
    val id: Long? = null,
    val invitationId: Long? = null,
    val commentContent: String? = null,
    val userId: Long? = null,
    val userName: String? = null,
    val source: String? = null,
    val profilePhoto: String? = null,
    val profilePhotoRsa: String? = null,
    val memberLevelCode: Int? = null,
    val createTime: String? = null,
    val replyCount: Int? = null
)
