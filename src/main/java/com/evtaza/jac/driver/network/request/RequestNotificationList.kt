/*
 * Page number and size only, with no message type, for listing notifications.
 */
package com.evtaza.jac.driver.network.request

data class RequestNotificationList(
    val page_number: Number,
    val page_size: Number
)
