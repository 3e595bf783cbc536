package com.evtaza.jac.driver.network.request

/**
 * 模拟支付请求表单
 *
 * @property parentOrderNumber String 总单号
 * @property payChannel String 支付方式
 * @constructor
 */
data class MockPayForm (
    val parentOrderNumber: String,
    val payChannel: String
)
