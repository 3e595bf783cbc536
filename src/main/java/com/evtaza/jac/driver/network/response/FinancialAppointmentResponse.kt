/*
 * Holds one page of financial appointment items, with total and paging counts, parcelable for
 * Android passing.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Defaults let it be built without arguments; then the counts are zero and the list is null.
 */
@Parcelize
data class FinancialAppointmentResponse (
    val total: Int = 0,
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val list: List<FinancialAppointmentItem>? = null
): Parcelable
