/*
 * One page of question comments: records plus total, page size and current page.
 */
package com.evtaza.jac.driver.network.response

data class QuestionCommentResponse(
    val records: List<QuestionCommentItem>? = null,
    val total: Long = 0L,
    val size: Int = 0,
    val current: Int = 0
)
