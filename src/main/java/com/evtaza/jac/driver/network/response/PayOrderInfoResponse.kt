/*
 * Parcelable payment order record: id, order numbers and cost text, passed between Android
 * components.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayOrderInfoResponse(
    val orderId: Int,
    val orderNumber: String?,
    val payOrderNumber: String,
    val realCost: String,
    val parentOrderNumber: String
) : Parcelable
