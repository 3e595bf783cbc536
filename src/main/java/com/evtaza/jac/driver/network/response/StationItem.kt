package com.evtaza.jac.driver.network.response

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Unlike StationDetailResponse, level and photo are nullable here, so callers must handle null.
 */
@Parcelize
data class StationItem(
    val address: String,
    val authority: Int,
    val distance: String,
    val id: String,
    val latitude: Double,
    val level: String?,
    val longitude: Double,
    val name: String,
    val photo: String?,
    val telephone: String,
    /** Business hours "HH:mm" (the service tab shows them when both are given). */
    val businessHoursStart: String = "",
    val businessHoursEnd: String = ""
) : Parcelable
