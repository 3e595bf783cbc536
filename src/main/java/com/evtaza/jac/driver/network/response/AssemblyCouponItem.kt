package com.evtaza.jac.driver.network.response

/**
 * 赠券项目信息
 */
data class AssemblyCouponItem(
    val assemblyId: Int = 0,                // 项目ID
    val assemblyMaintenanceId: Int = 0,     // 保养关联ID
    val assemblyCouponNumber: String? = "", // 券号
    val assemblyCount: Int = 0,             // 张数
    val assemblyTotal: Int = 0,             // 总张数
    val assemblyName: String? = ""          // 项目名称
)
