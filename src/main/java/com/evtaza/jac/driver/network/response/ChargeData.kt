/*
 * Gson model pairing current and history charge info; either is null when absent.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class ChargeData(
    @SerializedName("currentCharge")
    val currentCharge: ChargeInfo?,
    
    @SerializedName("historyCharge")
    val historyCharge: ChargeInfo?
)
