package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * 验证该车主当天是否已经签到
 */
data class QuerySignDayStatusResponse(
    @SerializedName("isSigned")
    val isSigned: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
)
