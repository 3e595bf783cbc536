/*
 * Pairs a series id with its name, made Parcelable by @Parcelize.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeriesInfo(
    val seriesId: Int,
    val seriesName: String
) : Parcelable
