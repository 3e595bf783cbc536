/*
 * Holds one question comment's display state: author, text, reply and like counts, adoption
 * status, and reply and adopt permissions.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

/**
 * Only memberLevelCode has a default (null), so callers must pass every other field.
 */
data class QuestionCommentUi(
    val id: Long,
    val invitationId: Long,
    val userId: Long,
    val userName: String,
    val avatar: String?,
    val memberLevelCode: Int? = null,
    val text: String,
    val time: String,
    val level: Int,
    val replyCount: Int,
    val adopted: Boolean,
    val isLiked: Boolean,
    val likeCount: Int,
    val isRepliable: Boolean,
    val canAdopt: Boolean
)
