/*
 * Immutable truck pattern record made Parcelable by Parcelize; displayPrice has no backing field,
 * so it is not parceled and is recomputed from dealerPriceMin on each read.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * bookType becomes 2 only when the argument is omitted; an explicit null stays null.
 */
@Parcelize
data class TruckPatternItem(
    val brandId: Int,
    val dealerPriceMin: Double?,
    val guidePriceMin: Double?,
    val smallPrice: Double?,
    val highlights: String?,
    val mainImgUrl: String?,
    val model360: String?,
    val modelId: Int,
    val patternCode: String?,
    val patternId: Int,
    val patternName: String?,
    val seriesId: Int,
    val useages: List<String>?,
    val bookType: Int? = 2
) : Parcelable {
    // Price shown in the UI: dealerPriceMin, or 0.0 when it is missing
    val displayPrice: Double get() = dealerPriceMin ?: 0.0
}
