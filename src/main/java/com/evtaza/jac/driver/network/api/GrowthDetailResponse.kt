package com.evtaza.jac.driver.network.api

// 成长值明细接口返回数据结构
data class GrowthDetailResponse(
    val expiringGrowth: Int, // 待过期成长值
    val availableGrowth: Int, // 可用成长值
    val list: List<GrowthDetailItem>,
    val page_total: Int,
    val page_number: Int,
    val page_size: Int
)
