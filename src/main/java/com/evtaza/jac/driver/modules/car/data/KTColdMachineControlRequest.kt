/*
 * Gson-mapped payload carrying vin, switchStatus, temperature and location under identically named
 * JSON keys.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

/**
 * location defaults to empty, so callers may omit it.
 */
data class KTColdMachineControlRequest(
    @SerializedName(value = "vin")
    val vin: String,
    @SerializedName(value = "switchStatus")
    val switchStatus: Int,
    @SerializedName(value = "temperature")
    val temperature: Int,
    @SerializedName(value = "location")
    val location: String = ""
)
