package com.evtaza.jac.driver.network.response

/**
 * 整车订单列表（一页）
 */
data class VehicleOrderResponse(
    val list: List<OrderItem>? = null
)
