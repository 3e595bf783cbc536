/*
 * Holds one comment as an immutable value for display, with its author, reply and like counts, and
 * optional main and parent comment ids.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

/**
 * Defaults give level 1, repliable, no likes or replies, and null main and parent ids.
 */
data class CommentUi(
	val id: Long,
	val invitationId: Long,
	val text: String,
	val userId: Long,
	val userName: String,
	val avatar: String?,
	val memberLevelCode: Int? = null,
	val time: String,
	val replyCount: Int = 0,
	val isRepliable: Boolean = true,
	val level: Int = 1,
	val pointLikeFlag: Boolean = false,
	val pointLikeNum: Int = 0,
	val mainCommentId: Long? = null,
	val parentCommentId: Long? = null,
)
