/*
 * Bundles a post's title and content with its mentions, topics, media and settings.
 */
package com.evtaza.jac.driver.network.request

/**
 * Only content and title must be given; every other field defaults to an empty list, an empty
 * string or zero.
 */
data class RequestPostInvitation(
    val atUserIdList: List<RequestAtUser> = emptyList(),
    val content: String,
    val displayPhoto: String = "",
    val forumId: Int = 0,
    val imageList: List<String> = emptyList(),
    val newTopicList: List<String> = emptyList(),
    val releaseType: Int = 0,
    val title: String,
    val topicList: List<RequestTopic> = emptyList(),
    val vehicleBrandName: String = "",
    val videoUrl: String = ""
)
