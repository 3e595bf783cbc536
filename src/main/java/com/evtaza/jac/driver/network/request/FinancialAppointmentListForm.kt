package com.evtaza.jac.driver.network.request

/**
 * 获取金融保养预约列表表单
 *
 * @property status(可选) Int 查询状态
 * @property pageNum Int 页码
 * @property pageSize Int 页面尺寸
 * @constructor
 */
data class FinancialAppointmentListForm (
    val status: Int? = null,
    val pageNum: Int,
    val pageSize: Int
)
