package com.evtaza.jac.driver.network.request

/**
 * 优惠券详情页面
 * @property id Int
 * @constructor
 */
data class RequestCouponDetail(
    val id: Int
)
