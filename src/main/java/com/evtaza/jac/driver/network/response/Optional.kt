package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One chosen option of a truck order (OrderDetailResponse.optionalList); passed between the order screens as
 * a Parcelable. price arrives as text.
 */
@Parcelize
data class Optional(
    val category: String,
    val homeUrl: String,
    val optionalCode: String,
    val optionalId: Int,
    val optionalName: String,
    val price: String = "",
    val priceText: String
) : Parcelable
