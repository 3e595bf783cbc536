/*
 * Request body for temperature alarm settings; Gson writes each property under the key named in
 * its SerializedName annotation.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

data class KTTemperatureAlarmSettingRequest(
    @SerializedName("vin") val vin: String,
    @SerializedName("coldMachineTemperature") val coldMachineTemperature: Int,
    @SerializedName("alarmRange") val alarmRange: Int,
    @SerializedName("location") val location: String = "",
)
