package com.evtaza.jac.driver.network.response

/**
 * Global Search Item Response
 */
data class GlobalSearchItemResponse(
    val id: Long? = 0,
    val coverImage: String? = "",
    val title: String? = "",
    val content: String? = "",
    @com.google.gson.annotations.SerializedName(value = "forumId", alternate = ["forum_id"])
    val forumId: Int? = null,
    val userName: String? = "",
    val profilePhoto: String? = "",
    val createTime: String? = "",
    val tag: String? = "",
    val place: String? = "",
    val qaName: String? = "",
    @com.google.gson.annotations.SerializedName(value = "commentNum", alternate = ["commentCount"])
    val commentCount: Int? = 0,
    val answerNum: Int? = 0,
    val status: Int? = 0
)
