/*
 * Holds one page of invitation items plus paging counters, with each field bound to its JSON key
 * through Gson's SerializedName.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class CouponResult (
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
