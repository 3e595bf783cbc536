package com.evtaza.jac.driver.network.api

// 成长值明细条目（queryGrowthDetail / queryExpiringGrowthDetail 的 list 元素）
data class GrowthDetailItem(
    val growthItem: String, // 成长值来源
    val growthValue: Int, // 成长值
    val grantTime: String, // 获得时间
    val expireTime: String // 过期时间
)
