/*
 * Holds one dictionary entry parsed with Gson, with each field bound to its exact JSON key.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default: text fields start empty and numeric fields start at zero.
 */
data class SysDictItem(
    @SerializedName("dataCode") val dataCode: String? = "",
    @SerializedName("dataDesc") val dataDesc: String? = "",
    @SerializedName("dataType") val dataType: String? = "",
    @SerializedName("dataValue") val dataValue: String? = "",
    @SerializedName("delFlag") val delFlag: Int = 0,
    @SerializedName("id") val id: Int = 0,
    @SerializedName("sortNum") val sortNum: Int = 0
)
