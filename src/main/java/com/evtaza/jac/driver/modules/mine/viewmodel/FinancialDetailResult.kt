/*
 * Outcome of a detail request: a success flag, an optional detail and an optional error message.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.response.FinancialAppointmentDetail

data class FinancialDetailResult(
    val isSuccess: Boolean,
    val detail: FinancialAppointmentDetail? = null,
    val errorMessage: String? = null
)
