/*
 * Maps a JSON record onto fields through Gson's @SerializedName keys, which here match the
 * property names.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 */
data class BoxLengthEntity(
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("createUser")
    val createUser: Long = 0,
    @SerializedName("delFlag")
    val delFlag: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("updateTime")
    val updateTime: String? = "",
    @SerializedName("updateUser")
    val updateUser: Long = 0
)
