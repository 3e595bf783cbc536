/*
 * Names one topic by both its string id and its name.
 */
package com.evtaza.jac.driver.network.request

data class RequestTopic(
    val topicId: String,
    val topicName: String
)
