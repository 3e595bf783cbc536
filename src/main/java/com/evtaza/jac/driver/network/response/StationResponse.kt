/*
 * Wraps a StationItem list with page_total and total, as Parcelable data.
 */
package com.evtaza.jac.driver.network.response

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class StationResponse(
    val list: List<StationItem>,
    val page_total: Int,
    val total: Int
) : Parcelable
