/*
 * Holds Gson-mapped current and history speed-limit records; a missing JSON key leaves that record
 * null.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class SpeedLimitData(
    @SerializedName("currentSpeedLimit")
    val currentSpeedLimit: SpeedLimitInfo? = null,
    @SerializedName("historySpeedLimit")
    val historySpeedLimit: SpeedLimitInfo? = null
)
