/*
 * Fetches user info for the given userId by wrapping it in RequestUserInfo and returning
 * loginApi's response unchanged.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.request.RequestUserInfo
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.UserInfoResponse

suspend fun MineRepository.userInfoRequest(userId: String): ApiResponse<UserInfoResponse?> {
    // 创建请求对象
    val userInfo = RequestUserInfo(userId)
    return loginApi.getUserInfo(userInfo)
}
