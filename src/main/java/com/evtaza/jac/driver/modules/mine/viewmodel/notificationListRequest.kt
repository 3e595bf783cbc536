/*
 * Fetches the notification list through loginApi and returns its response as-is.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.request.RequestNotificationList
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.NotificationResponse

suspend fun MineRepository.notificationListRequest(): ApiResponse<NotificationResponse?> {

    // Paging is fixed at page_number 1 and page_size 20, so callers cannot ask for further pages.
    val requestNotification = RequestNotificationList(page_number = 1, page_size = 20)
    return loginApi.getNotificationList(requestNotification)
}
