/*
 * Immutable truck model record that Parcelize makes Parcelable; only modelId and modelName must be
 * present.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TruckModelItem(
    val brandName: String?,
    val mainImgUrl: String?,
    val modelId: Int,
    val modelName: String,
    val seriesName: String?,
    val usageDescription: String?
) : Parcelable
