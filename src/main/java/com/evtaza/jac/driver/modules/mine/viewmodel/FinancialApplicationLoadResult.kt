/*
 * Carries one page-load outcome: the new items, whether it was a refresh, a more-pages flag and
 * any error.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.response.FinancialAppointmentItem

data class FinancialApplicationLoadResult(
    val isRefresh: Boolean,
    val newData: List<FinancialAppointmentItem>,
    val hasMore: Boolean,
    val isSuccess: Boolean,
    val errorMessage: String? = null
)
