package com.evtaza.jac.driver.modules.information.viewmodel

/**
 * 关注用户数据
 */
data class FollowUserData(
	val userId: Long,
	val userName: String,
	val userPicUrl: String?,
	val memberLevelCode: Int? = null,
	val signature: String,
	val type: String,
	val flag: Int
)
