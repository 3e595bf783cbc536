/*
 * Holds one page of QuestionListItem records plus paging counters and query flags.
 */
package com.evtaza.jac.driver.network.response

/**
 * Only total, size and current are non-null, and they default to zero.
 */
data class QuestionListResponse(
    val records: List<QuestionListItem>? = null,
    val total: Long = 0,
    val size: Int = 0,
    val current: Int = 0,
    val orders: List<Any>? = null,
    val optimizeCountSql: Boolean? = null,
    val hitCount: Boolean? = null,
    val countId: String? = null,
    val maxLimit: Long? = null,
    val searchCount: Boolean? = null,
    val pages: Int? = null
)
