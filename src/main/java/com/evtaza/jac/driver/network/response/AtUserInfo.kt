package com.evtaza.jac.driver.network.response

/**
 * @用户信息响应实体。
 */
data class AtUserInfo(
    val userId: Long? = 0L,
    val userName: String? = "",
    val memberLevelCode: Int? = 0,
    val type: String? = ""
)
