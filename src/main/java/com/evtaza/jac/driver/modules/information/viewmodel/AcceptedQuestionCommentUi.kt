/*
 * Display data for one comment; only authorName and content lack defaults, so callers must supply
 * both.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

data class AcceptedQuestionCommentUi(
    val id: Long = 0,
    val invitationId: Long = 0,
    val userId: Long = 0,
    val authorName: String,
    val avatar: String? = null,
    val memberLevelCode: Int? = null,
    val content: String,
    val time: String = "",
    val replyCount: Int = 0
)
