/*
 * One notification entry's content, count, numeric and named type, and send time.
 */
package com.evtaza.jac.driver.network.response

data class NotificationResponseItem(
    val content: String,
    val count: Int,
    val messageType: Int,
    val sendTime: Long,
    val typeName: String
)
