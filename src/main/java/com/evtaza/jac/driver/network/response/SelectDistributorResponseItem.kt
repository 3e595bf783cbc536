/*
 * Holds one dealer entry: its name, code, address, phone numbers, opening times, coordinates and
 * distance as strings, plus brand, coupon, cut-price and seckill lists.
 */
package com.evtaza.jac.driver.network.response

/**
 * Every field is non-null and has no default, so all twenty values must be supplied.
 */
data class SelectDistributorResponseItem(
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
    val seckillVOList: List<SeckillVO>,
    val type: String
)
