package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * 我的发布分页结果
 */
data class MyPublicationResult(
    @SerializedName(value = "records")
    val records: List<InvitationItem>? = null,
    @SerializedName(value = "total") val total: Int = 0,
    @SerializedName(value = "size") val size: Int = 0,
    @SerializedName(value = "current") val current: Int = 0,
    @SerializedName(value = "pages") val pages: Int = 0
)
