package com.evtaza.jac.driver.network.response

/**
 * 车辆用途字典项（getVehicleUseDict 的列表元素）
 */
data class VehicleUseDict(
    val code: Int,
    val name: String
)
