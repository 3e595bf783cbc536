/*
 * Fetches a nullable numeric notification count for one user.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.request.RequestUserInfo
import com.evtaza.jac.driver.network.response.ApiResponse

/**
 * No URL is built here, and the userId is wrapped in RequestUserInfo and passed straight to
 * loginApi.
 */
internal suspend fun MineRepository.getNotificationCount(userId: String): ApiResponse<Number?> =
    loginApi.getNotificationCount(RequestUserInfo(userId))
