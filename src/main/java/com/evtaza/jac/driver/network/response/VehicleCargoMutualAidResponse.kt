package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * 互助货运 分页 records 为 [VehicleCargoMutualAidItem]。
 */
data class VehicleCargoMutualAidResponse(
    @SerializedName("records") val records: List<VehicleCargoMutualAidItem>? = null,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("size") val size: Int = 0,
    @SerializedName("current") val current: Int = 0,
    @SerializedName("pages") val pages: Int = 0
)
