package com.evtaza.jac.driver.network.request

/**
 * 专享驾评预约提交表单
 *
 * @property carModelId(可选) Int 驾评车型标识码
 * @property dealerId(可选) Int 门店标识码
 * @property driver(可选) String 驾评预约司机姓名
 * @property phone(可选) String 预约司机手机号码
 * @constructor
 */
data class OrderDriveForm (
    val carModelId: Int? = null,
    val dealerId: Int? = null,
    val driver: String? = null,
    val phone: String? = null
)
