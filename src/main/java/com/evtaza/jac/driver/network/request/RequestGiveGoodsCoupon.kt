package com.evtaza.jac.driver.network.request

/**
 * 请求体赠送服务券
 */
data class RequestGiveGoodsCoupon(
    val id: Int, //优惠券id
    val count: Int, //次数
    val userAccount: String,
)
