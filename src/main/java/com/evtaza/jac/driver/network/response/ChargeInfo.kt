/*
 * Gson model of one charge entry: mode, operation time kept as a raw string, and rate-switch
 * status, all nullable.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class ChargeInfo(
    @SerializedName("mode")
    val mode: Int?,
    
    @SerializedName("operationTime")
    val operationTime: String?,
    
    @SerializedName("rateSwitchStatus")
    val rateSwitchStatus: Int?
)
