/*
 * Holds a page number and page size, plus a contact name that callers may omit.
 */
package com.evtaza.jac.driver.network.request

data class RequestFollow(
    val page: Int,
    val size: Int,
    val contactName: String = ""
)
