/*
 * Gson-mapped speed-limit state with two integer status codes and an operation time, each zero
 * when absent from the JSON.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class SpeedLimitInfo(
    @SerializedName("limSpeedStatus")
    val limSpeedStatus: Int = 0,
    @SerializedName("operationTime")
    val operationTime: Long = 0,
    @SerializedName("remSpeedLimStatus")
    val remSpeedLimStatus: Int = 0
)
