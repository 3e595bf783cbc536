/*
 * Carries a truck pattern's configuration result: minimum dealer and guide prices, its categories,
 * pattern identity, main image and subscription, all nullable so any field may be absent.
 */
package com.evtaza.jac.driver.network.response

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the Parcelable code for these properties.
 */
@Parcelize
data class TruckConfigResponse(
    val dealerPriceMin: Double?,
    val guidePriceMin: Double?,
    val categoryList: List<TruckConfigCategory>?,
    val patternId: Int?,
    val patternName: String?,
    val mainImgUrl: String?,
    val subscription: Double?,
) : Parcelable
