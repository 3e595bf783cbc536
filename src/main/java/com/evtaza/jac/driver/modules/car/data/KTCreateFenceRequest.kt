package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

/** 电子围栏创建请求参数。 */
data class KTCreateFenceRequest(
    @SerializedName("address") val address: String,
    @SerializedName("enterMessage") val enterMessage: Int,
    @SerializedName("lat") val lat: String,
    @SerializedName("lon") val lon: String,
    @SerializedName("radius") val radius: String,
    @SerializedName("source") val source: Int = 0,
    @SerializedName("vin") val vin: String
)
