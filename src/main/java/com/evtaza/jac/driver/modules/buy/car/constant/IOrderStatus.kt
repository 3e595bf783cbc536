package com.evtaza.jac.driver.modules.buy.car.constant

/**
 * 订单状态通用约定
 *
 */
interface IOrderStatus {

    /**
     * 订单状态码
     */
    val code: String

    /**
     * 订单状态描述
     */
    val desc: String
}
