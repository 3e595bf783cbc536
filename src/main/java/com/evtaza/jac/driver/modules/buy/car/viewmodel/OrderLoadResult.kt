/*
 * Holds one loaded page of orders with refresh, more-pages and success flags, plus an optional
 * error message.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import com.evtaza.jac.driver.network.response.OrderItem

data class OrderLoadResult(
    val isRefresh: Boolean,
    val newData: List<OrderItem>,
    val hasMore: Boolean,
    val isSuccess: Boolean,
    val errorMessage: String? = null
)
