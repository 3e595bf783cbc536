package com.evtaza.jac.driver.network.request

/**
 * 解绑车
 */
data class RequestUnbindCar(
    val carId:String
)
