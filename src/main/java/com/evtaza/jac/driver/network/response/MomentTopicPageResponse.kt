package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * 动态话题分页响应。
 */
data class MomentTopicPageResponse(
    val searchResult: String? = null,
    @SerializedName(value = "pageDate", alternate = ["pageData"])
    val pageDate: MomentTopicPageData? = null
)
