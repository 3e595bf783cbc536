/*
 * Gson writes the day and carId strings under those same JSON keys.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

data class KTTripAnalysisRequest(
    @SerializedName("day") val day: String = "",
    @SerializedName("carId") val carId: String = "",
)
