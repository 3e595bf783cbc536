/*
 * Trip detail query parameters that Gson writes under their annotated keys; every field defaults
 * to empty, so any subset can be supplied.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

data class KTTripAnalysisDetailParams(
    @SerializedName("tripId") val tripId: String = "",
    @SerializedName("terminalId") val terminalId: String = "",
    @SerializedName("startDate") val startDate: String = "",
    @SerializedName("vehicleType") val vehicleType: String = "",
)
