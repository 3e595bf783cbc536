/*
 * Queries the trajectory records of one rescue work order by its code and pushes them into the
 * detail activity's UI. It makes a single request from the calling coroutine and refreshes the
 * screen only when the call succeeds with data.
 */
package com.evtaza.jac.driver.modules.order.activity

import com.evtaza.jac.driver.network.NetworkClient
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.request.RequestRescueWorkOrderTrajectory
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.RescueWorkOrderTrajectoryResponse

/**
 * 查询工单轨迹记录
 */
internal suspend fun loadRescueWorkOrderTrajectory(woCode: String, activity: RescueWorkOrderDetailActivity) {
    try {
        val api = NetworkClient.createService(LoginApi::class.java)
        val requestModel = RequestRescueWorkOrderTrajectory(woCode = woCode)
        val apiResponse: ApiResponse<RescueWorkOrderTrajectoryResponse?> = api.queryRescueWorkOrderTrajectory(requestModel)
        // Any other result code, or null data, leaves the screen unchanged and tells the user
        // nothing.
        if (apiResponse.resultCode == 200) {
            apiResponse.data?.let { response ->
                activity.updateTrajectoryUI(response)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
