/*
 * Holds the order, parent order and pay order numbers plus cost as strings; @Parcelize generates
 * Parcelable.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BigPayInfo(
    val orderNumber: String,
    val parentOrderNumber: String,
    val payOrderNumber: String,
    val realCost: String
):Parcelable
