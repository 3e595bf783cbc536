/*
 * Logs a user out by wrapping the user id in a RequestUserInfo and passing it to loginApi.logout.
 */
package com.evtaza.jac.driver.network.response

import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.network.request.RequestUserInfo
import com.evtaza.jac.driver.network.response.ApiResponse

suspend fun MineRepository.logout(
    userId: String,
): ApiResponse<Any?> {
    return loginApi.logout(RequestUserInfo(userId))
}
