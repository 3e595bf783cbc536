/*
 * Carries a payment's three order numbers and its paid amount, all as required strings.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation, so instances can be put in Bundles.
 */
@Parcelize
data class SmallPayInfo(
    /**
     * 预约单号（子订单号）
     */
    val orderNumber:String,
    /**
     * 主订单号
     */
    val parentOrderNumber:String,
    /**
     * 支付订单号
     */
    val payOrderNumber:String,
    /**
     * 实际支付金额
     */
    val realCost:String
): Parcelable
