/*
 * Groups a pattern's prices, optional image and per-category picks into one Parcelable; this works
 * because each nested CategorySelectionResult is Parcelable too.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfigResult(
    val patternId: Int,
    val patternName: String,
    val smallPrice: Double?,
    val basePrice: Double,
    val totalPrice: Double,
    val mainImgUrl: String? = null,
    val categorySelections: List<CategorySelectionResult>
) : Parcelable
