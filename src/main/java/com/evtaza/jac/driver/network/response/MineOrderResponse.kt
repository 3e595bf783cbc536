/*
 * Holds a list of ItemOrder entries together with several integer counts.
 */
package com.evtaza.jac.driver.network.response

data class MineOrderResponse(
    val auditNum: Int,
    val evaluateNum: Int,
    val list: List<ItemOrder>,
    val page_total: Int,
    val total: Int
)
