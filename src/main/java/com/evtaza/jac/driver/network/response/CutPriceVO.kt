/*
 * Holds one cut-price activity record, with its model, pattern, times, counts and share text, as
 * an immutable value passable in an Android Parcel.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel read and write code from the constructor properties, in order.
 */
@Parcelize
data class CutPriceVO(
    val activityCode: String,
    val activityImgUrl: String,
    val activityName: String,
    val activityNumber: Int,
    val activityState: Int,
    val aging: Int,
    val downPayment: Int,
    val endTime: String,
    val helpCutAmount: Int,
    val helpCutNumber: Int,
    val id: Int,
    val modelId: Int,
    val modelName: String,
    val patternId: String,
    val patternName: String,
    val paymentNumber: Int,
    val reserveNumber: Int,
    val shareImg: String,
    val shareText: String,
    val shareTitle: String,
    val startTime: String
) : Parcelable
