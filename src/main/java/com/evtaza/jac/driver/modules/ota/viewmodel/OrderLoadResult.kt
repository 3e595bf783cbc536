/*
 * Carries one record-list load outcome to observers: the records, whether more may follow, and the
 * success and error fields.
 */
package com.evtaza.jac.driver.modules.ota.viewmodel

import com.evtaza.jac.driver.network.response.OtaUpgradeRecordResponse

data class OrderLoadResult(
    val isRefresh: Boolean,
    val newData: List<OtaUpgradeRecordResponse>,
    val hasMore: Boolean,
    val isSuccess: Boolean,
    val errorMessage: String? = null
)
