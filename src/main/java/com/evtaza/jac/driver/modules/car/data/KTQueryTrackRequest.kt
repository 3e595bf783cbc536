/*
 * Gson serializes this track-query request under its four SerializedName keys.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

/**
 * zoom is a String that defaults to "1", so callers may omit it.
 */
data class KTQueryTrackRequest(
    @SerializedName("beginDate")
    val beginDate: String,

    @SerializedName("endDate")
    val endDate: String,

    @SerializedName("carId")
    val carId: String,

    @SerializedName("zoom")
    val zoom: String = "1"
)
