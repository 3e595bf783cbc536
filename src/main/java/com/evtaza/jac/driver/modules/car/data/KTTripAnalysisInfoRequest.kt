/*
 * Bundles trip, terminal and start-time strings under same-named JSON keys, each defaulting to
 * empty.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

data class KTTripAnalysisInfoRequest(
    @SerializedName("tripId") val tripId: String = "",
    @SerializedName("terminalId") val terminalId: String = "",
    @SerializedName("startTime") val startTime: String = ""
)
