/*
 * Holds a topic's id, name and two status strings, all defaulting to null.
 */
package com.evtaza.jac.driver.network.response

data class QuestionListTopicItem(
    val topicId: Long? = null,
    val topicName: String? = null,
    val checkStatus: String? = null,
    val disabled: String? = null
)
