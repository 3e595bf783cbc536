/*
 * Result of a payment: an order id on success, or a message on failure.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

sealed class PayResult {
    data class Success(val orderId: Int) : PayResult()
    data class Error(val message: String) : PayResult()
}
