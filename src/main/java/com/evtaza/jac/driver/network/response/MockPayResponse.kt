/*
 * Carries a payment's channel, parameters and order and transaction numbers; the Parcelize plugin
 * generates its Parcelable code.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MockPayResponse(
    val parentOrderNumber: String,
    val payChannel: String,
    val payParams: String,
    val transactionNo: String
) : Parcelable
