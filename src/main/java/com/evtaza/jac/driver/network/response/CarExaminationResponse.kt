/*
 * Wraps a list of CarExaminationItem entries with their totals. Only the list may be null, and the
 * integer counts are non-null.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarExaminationResponse(
    val list: List<CarExaminationItem>?,
    val page_total: Int,
    val total: Int,
    val carNumber: Int,
    val faultCarNumber: Int,
    val faultNumber: Int
) : Parcelable
