package com.evtaza.jac.driver.network.request

/**
 * description : 校准车辆修改参数
 */
data class RequestAlibrationCarUpdate(
    val carId :String ?=null,
    val level :Int ?=null
)
