/*
 * Gson-mapped response envelope with result code, message, trace id and speed-limit records.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class SpeedLimitHistoryResponse(
    @SerializedName("resultCode")
    val resultCode: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("traceId")
    val traceId: String = "",
    @SerializedName("data")
    val data: SpeedLimitData? = null,
    @SerializedName("currentSpeedLimit")
    val currentSpeedLimit: SpeedLimitInfo? = null,
    @SerializedName("historySpeedLimit")
    val historySpeedLimit: SpeedLimitInfo? = null
)
