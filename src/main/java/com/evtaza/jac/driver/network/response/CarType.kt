/*
 * Holds one car type that Gson reads from JSON keys named like each property.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class CarType(
    @SerializedName("brandId")
    val brandId: Int = 0,
    @SerializedName("brandName")
    val brandName: String? = "",
    @SerializedName("carTypeName")
    val carTypeName : String? = ""
)
