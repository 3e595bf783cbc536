/*
 * Wraps a user id in a user-info request, sends it through the repository's loginApi and returns
 * the response directly.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.request.RequestUserInfo
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.UserInfoResponse

suspend fun CarRepository.getUserInfo(userId: String): ApiResponse<UserInfoResponse?> {
    val request = RequestUserInfo(userId)
    return loginApi.getUserInfo(request)
}
