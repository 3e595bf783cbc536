/*
 * Maps a JSON object onto typed properties through Gson, each @SerializedName key matching its
 * property name; the id is a plain Int, all other fields are nullable.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor; Gson can use it,
 * leaving missing keys at these defaults.
 */
data class GoodsMaintenanceItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("createTime") val createTime: String? ="",
    @SerializedName("updateTime") val updateTime: String? = "",
    @SerializedName("goodId") val goodId: Int? = null,
    @SerializedName("maintenanceId") val maintenanceId: Int? = null,
    @SerializedName("maintenanceText") val maintenanceText: String? = "",
    @SerializedName("maintenanceNum") val maintenanceNum: String? = "",
    @SerializedName("specId") val specId: Int? = null,
    @SerializedName("figureNumber") val figureNumber: String? = null,
    @SerializedName("claimPrice") val claimPrice: String? = null
)
