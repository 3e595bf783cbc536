/*
 * Paged request body for one vehicle's records, with integer page size and number.
 */
package com.evtaza.jac.driver.network.request

data class RequestExpiringGrowthDetail(
    val ucId: String,  // 用户车辆id
    val page_size: Int,
    val page_number: Int,
)
