/*
 * Message type plus page number and size for a paged notification request.
 */
package com.evtaza.jac.driver.network.request

data class RequestNotificationDetail(
    val messageType: String,
    val page_number: Number,
    val page_size: Number
)
