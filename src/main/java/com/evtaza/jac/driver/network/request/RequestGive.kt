package com.evtaza.jac.driver.network.request

/**
 * 请求体赠送
 */
data class RequestGive(
    val id: String, //车辆id
    val count: Int, //次数
    val orderGoodsId: String, //商品id
    val userAccount: String,
)
