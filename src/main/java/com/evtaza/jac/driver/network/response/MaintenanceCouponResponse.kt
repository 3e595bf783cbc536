/*
 * Pairs a total count with a nullable coupon list, which Gson fills from the JSON keys total and
 * list.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class MaintenanceCouponResponse(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("list") val list: List<MaintenanceCouponItem>? = null
)
