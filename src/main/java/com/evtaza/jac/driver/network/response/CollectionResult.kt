/*
 * Gson model of one page of invitation records, with total count, page size, current page number
 * and page count.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class CollectionResult(
    @SerializedName("records")
    val records: List<InvitationItem>?,
    @SerializedName("total")
    val total: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("current")
    val current: Int,
    @SerializedName("pages")
    val pages: Int
)
