/*
 * Wraps a single msgId, a required Int that cannot be null.
 */
package com.evtaza.jac.driver.network.request

data class RequestReadNotificationMsg(
    val msgId: Int
)
