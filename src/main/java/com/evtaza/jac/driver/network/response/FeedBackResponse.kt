/*
 * Wraps a list of FeedbackVo entries; page_total and total default to null when omitted.
 */
package com.evtaza.jac.driver.network.response

data class FeedBackResponse(
    val list: List<FeedbackVo>,
    val page_total: Int? = null,
    val total: Int? = null
)
