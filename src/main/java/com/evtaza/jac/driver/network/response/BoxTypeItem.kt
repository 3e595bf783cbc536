/*
 * Describes one box type as Gson reads it, each property bound to its JSON key by @SerializedName.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, which gives Kotlin a no-arg constructor; strings default to
 * empty, the list to null.
 */
data class BoxTypeItem(
    @SerializedName("boxLengthEntities")
    val boxLengthEntities: List<BoxLengthEntity>? = null,
    @SerializedName("boxName")
    val boxName: String? = "",
    @SerializedName("delFlag")
    val delFlag: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("lengthId")
    val lengthId: String? = "",
    @SerializedName("name")
    val name: String? = ""
)
