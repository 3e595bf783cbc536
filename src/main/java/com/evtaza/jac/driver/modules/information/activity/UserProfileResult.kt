package com.evtaza.jac.driver.modules.information.activity

// 用户资料页结果传递
data class UserProfileResult(
    val userId: Long,
    val isFollowing: Boolean
)
