/*
 * Wraps caller-supplied type and paging values in a request object and returns loginApi's detail
 * response unchanged.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.request.RequestNotificationDetail
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.NotificationDetailResponse

suspend fun MineRepository.notificationDetailRequest(
    type: String,
    pageNumber: Int,
    pageSize: Int
): ApiResponse<NotificationDetailResponse?> {
    // The arguments are positional, so their order must match the parameters of
    // RequestNotificationDetail's constructor.
    val requestNotification = RequestNotificationDetail(type, pageNumber, pageSize)
    return loginApi.getNotificationDetail(requestNotification)
}
