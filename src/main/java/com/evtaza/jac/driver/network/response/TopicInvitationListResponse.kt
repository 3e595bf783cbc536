/*
 * Carries a topic's header details and its counts, together with one page of invitation records.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills pageData from either the pageData or pageDate key; if neither key is present, it
 * stays null.
 */
data class TopicInvitationListResponse(
    val topicName: String? = "",
    val topicIcon: String? = "",
    val topicDesc: String? = "",
    val views: Long? = 0,
    val participation: Int? = 0,
    @SerializedName(value = "pageData", alternate = ["pageDate"])
    val pageData: TopicInvitationPageData? = null
) {
    // Alias of pageData under its alternate JSON name
    val pageDate: TopicInvitationPageData?
        get() = pageData
}
