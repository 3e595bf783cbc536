package com.evtaza.jac.driver.network.api

// 即将过期成长值明细接口返回数据结构
data class ExpiringGrowthDetailResponse(
    val expiringGrowth: Int, // 待过期成长值
    val list: List<GrowthDetailItem>,
    val page_total: Int,
    val page_number: Int,
    val page_size: Int
)
