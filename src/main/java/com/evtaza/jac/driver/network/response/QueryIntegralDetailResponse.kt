package com.evtaza.jac.driver.network.response

/**
 * 积分明细数据模型
 * 
 * @property list 积分明细列表
 * @property page_number 当前页码
 * @property page_size 每页记录数
 * @property page_total 总页数
 * @property totalIntegral 总积分
 */
data class QueryIntegralDetailResponse(
    val list: List<IntegralDetailVO>? = null,
    val page_number: Int = 0,
    val page_size: Int = 0,
    val page_total: Int = 0,
    val totalIntegral: Int = 0,
)
