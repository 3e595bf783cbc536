package com.evtaza.jac.driver.modules.car.data

/** 冷机操作返回后的提示状态。 */
data class KTColdOperationResult(
    val message: String,
    val showOpenDialog: Boolean = false
)
