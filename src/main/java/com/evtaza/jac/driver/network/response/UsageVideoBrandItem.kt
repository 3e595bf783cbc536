/*
 * Parcelable pair of a brand id and brand name, both nullable.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UsageVideoBrandItem(
    val id: Long?,
    val brandName: String?,
) : Parcelable
