/*
 * Describes one selectable option with its default-selected flag, price, URLs and file details.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TruckConfigOption(
    val defaultSelected: Boolean,
    val homeUrl: String?,
    val id: Int,
    val optionalCode: String?,
    val optionalName: String?,
    val patternUrl: String?,
    val price: Double?,
    val priceText: String?,
    val recommend: Int?,
    val fileType: Int?,
    val fileUrl: String?
) : Parcelable
