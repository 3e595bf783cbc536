package com.evtaza.jac.driver.network.request

/**
 * 获取车辆详细信息
 */

data class RequestUserCarDetail(
    val carId: String
)
