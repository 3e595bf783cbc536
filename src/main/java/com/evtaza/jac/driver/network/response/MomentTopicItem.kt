/*
 * A topic record in which every field is nullable, with a zero or empty default.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class MomentTopicItem(
    val id: Long? = 0,
    val topicName: String? = "",
    val title: String? = "",
    val source: String? = "",
    val disabled: Int? = 0,
    val createTime: String? = "",
    val participation: Int? = 0,
    val topLabel: Int? = 0,
    val recommendFlag: Int? = 0,
    @SerializedName(value = "topicIcon", alternate = ["icon"]) val topicIcon: String? = "",
    val views: Long? = 0,
)
