/*
 * Gson-serialized request for a car's track over a time range; carId and both dates must be given,
 * and zoom defaults to 1 when omitted.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

data class KTAllTrackRequest(
    // 开始时间
    @SerializedName("beginDate")
    val beginDate: String,  // 必须传递的开始时间
    // 结束时间
    @SerializedName("endDate")
    val endDate: String,   // 必须传递的结束时间
    // 车辆ID
    @SerializedName("carId")
    val carId: String,     // 必须传递的车辆ID
    // 缩放级别，默认为 1
    @SerializedName("zoom")
    val zoom: Int = 1
)
