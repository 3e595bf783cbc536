/*
 * Carries an operation's success flag, its message, and whether the caller should refresh.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

data class OperationResult(
    val isSuccess: Boolean,
    val message: String,
    val needRefresh: Boolean = false
)
