/*
 * Holds a success flag plus an optional order or an optional error message for one result.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.response.OrderItem

data class PendingReviewVehicleOrderResult(
    val isSuccess: Boolean,
    val order: OrderItem? = null,
    val errorMessage: String? = null
)
