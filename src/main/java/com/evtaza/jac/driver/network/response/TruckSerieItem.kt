/*
 * Carries one truck model's flags, lowest price, image URL and name; @Parcelize generates the
 * Parcelable code for passing it in Bundles.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TruckSerieItem(
    val canOrder: Boolean,
    val canAppointmentDrive: Boolean,
    val isRecommend: Boolean,
    val lowestPrice: Float,
    val mainImgUrl: String,
    val modelId: Int,
    val modelName: String
) : Parcelable
