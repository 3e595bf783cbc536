package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

/** 化霜控制请求参数。 */
data class KTDefrostControlRequest(
    @SerializedName("vin") val vin: String,
    @SerializedName("location") val location: String = ""
)
