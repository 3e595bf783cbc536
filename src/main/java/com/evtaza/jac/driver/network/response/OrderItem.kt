/*
 * Describes one order from a network response; it is Parcelable so it can be passed between
 * Android components, and only reUploadBalancePoofFlag may be null.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderItem(
    val patternName: String,
    val balancePoofFlag: Int,
    val bigPayInfo: BigPayInfo,
    val carPaymentPrice: Double,
    val createTime: String,
    val mainUrl: String,
    val num: Int,
    val optionalNames: List<String>,
    val orderId: Int,
    val orderStatus: String,
    val parentOrderNumber: String,
    val reUploadBalancePoofFlag:Int?,
    val smallPayInfo: SmallPayInfo
) : Parcelable
