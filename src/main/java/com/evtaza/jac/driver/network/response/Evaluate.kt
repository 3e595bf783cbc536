package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 订单评价实体
 */
@Parcelize
data class Evaluate(
    val content: String,
    val date: String,
    val driverId: String,
    val rate: Int,
    val userName: String,
    val woCode: String,
    val headUrl: String
) : Parcelable
