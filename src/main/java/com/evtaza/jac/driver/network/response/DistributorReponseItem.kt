/*
 * Holds one dealer entry from a network response: contact details, opening times, coordinates and
 * distance as strings, with lists of brands, coupons, price cuts and seckill offers.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so the item can travel
 * in a Bundle.
 */
@Parcelize
data class DistributorReponseItem(
    val brand: List<Brand>,
    val couponVOList: List<CouponVO>,
    val cutPriceVOList: List<CutPriceVO>,
    val dealerAddress: String,
    val dealerCode: String,
    val dealerEndTime: String,
    val dealerFwtel: String,
    val dealerLat: String,
    val dealerLon: String,
    val dealerName: String,
    val dealerNumber: String,
    val dealerPic: String,
    val dealerStartTime: String,
    val dealerTel: String,
    val distance: String,
    val id: Int,
    val price: String,
    val rest: Int,
    val seckillVOList: List<SeckillVO>
): Parcelable
