/*
 * Both paging values are required, and neither field has a default.
 */
package com.evtaza.jac.driver.network.request

data class DrivingAssistantListRequest(
    val page_number: Int,
    val page_size: Int
)
