package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * 我的问答分页结果
 */
data class MyQaListResult(
    val records: List<InvitationItem>? = null,
    val total: Long = 0L,
    val size: Int = 0,
    val current: Int = 0,
    val orders: List<Any>? = null,
    val optimizeCountSql: Boolean? = null,
    val hitCount: Boolean? = null,
    val countId: String? = null,
    val maxLimit: Long? = null,
    @SerializedName(value = "searchCount", alternate = ["isSearchCount"])
    val searchCount: Boolean? = null,
    val pages: Int = 0
)
