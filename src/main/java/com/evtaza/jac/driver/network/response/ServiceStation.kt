package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * @Description: 服务站
 */
data class ServiceStation(
    @SerializedName("serviceId")
    val serviceId: Int = 0,
    @SerializedName("serviceStationName")
    val serviceStationName: String? = "",
    @SerializedName("province")
    val province: String? = "",
    @SerializedName("city")
    val city: String? = ""
)
