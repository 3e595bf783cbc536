/*
 * Gson fills this class from a JSON object; because every parameter has a default, Kotlin emits a
 * no-arg constructor, so keys missing from the JSON keep these defaults.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

/**
 * dayLen, dayOil, dayPower and avgSpeed are strings defaulting to "0", so parse them before doing
 * arithmetic.
 */
data class KTTripAnalysisPageData(
    @SerializedName("page_total") val pageTotal: Int = 0,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("dayLen") val dayLen: String = "0",
    @SerializedName("dayOil") val dayOil: String = "0",
    @SerializedName("textDescription") val textDescription: String? = null,
    @SerializedName("dayPower") val dayPower: String = "0",
    @SerializedName("vehicleType") val vehicleType: Int? = null,
    @SerializedName("carType") val carType: Int? = null,
    @SerializedName("list") val list: List<KTTripAnalysisItem> = emptyList(),
    @SerializedName("avgSpeed") val avgSpeed: String = "0",
)
