/*
 * Holds one coupon record as an immutable data class whose properties are all non-null, with the
 * amount, price and count fields as Int and the start and end validity times kept as plain
 * strings. Being Parcelable, a whole coupon can be put into an Intent or Bundle and rebuilt on the
 * other side.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel write and read code from the constructor properties in
 * declaration order, so every property added here must itself be parcelable.
 */
@Parcelize
data class CouponVO (
    /**
     * 优惠券名称
     */
    val couponName:String,

    /**
     * 优惠券来源类型
     */
    val couponSourceType: Int,
    /**
     * 优惠券类型
     */
    val couponType:String,
    ///服务店ID
    val dealerId:Int,
    ///服务店
    val dealerName:String,
    /**
     * 抵扣金额
     */
    val deductionAmount:Int,
    /**
     * 活动说明链接
     */
    val descUrl:String,

    /**
     * 优惠券ID
     */
    val id:Int,

    /**
     * 是否限制车型
     */
    val issueRestrict:Int,

    /**
     * 已领取数量
     */
    val issuedNum:Int,

    /**
     * 适用车型ID
     */
    val modelId:Int,

    /**
     * 适用车型
     */
    val modelName:String,
    ///服务ID
    val patternId:String,
    ///服务名称
    val patternName:String,
    ///每人限领张数
    val perLimit:Int,
    /**
     * 发行价格
     */
    val price:Int,

    /**
     * 优惠券总数
     */
    val totalNum:Int,

    /**
     * 适用条件
     */
    val useDesc: String,
    //优惠券有效结束时间
    val verifyEndDatetime:String,
    ///优惠券有效开始时间
    val verifyStartDatetime:String,
) :  Parcelable
