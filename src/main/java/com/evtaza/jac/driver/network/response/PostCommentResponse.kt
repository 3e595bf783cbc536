/*
 * Carries one page of comment records from a Gson-parsed response, together with its paging
 * counters.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * searchCount is read from either a searchCount or an isSearchCount JSON key, and records may be
 * null.
 */
data class PostCommentResponse(
    val records: List<PostCommentItem>?,
    val total: Int = 0,
    val size: Int = 0,
    val current: Int = 0,
    val orders: List<PostCommentOrder>? = null,
    val optimizeCountSql: Boolean? = null,
    @SerializedName(value = "searchCount", alternate = ["isSearchCount"])
    val searchCount: Boolean? = null,
    val hitCount: Boolean? = null,
    val countId: String? = null,
    val maxLimit: Int? = null,
    val pages: Int = 0
)
