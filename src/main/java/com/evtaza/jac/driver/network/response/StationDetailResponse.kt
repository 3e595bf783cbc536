/*
 * Carries one station's detail fields and its Evaluate list as Parcelable data.
 */
package com.evtaza.jac.driver.network.response

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the parceling code from these constructor properties.
 */
@Parcelize
data class StationDetailResponse(
    val address: String,
    val authority: Int,
    val evaluates: List<Evaluate>,
    val lat: Double,
    val level: String,
    val lon: Double,
    val name: String,
    val phone: String,
    val photo: String
) : Parcelable
