/*
 * Requests a user's growth overview by wrapping the ucId in a request object and running the login
 * API call inside safeApiCall.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.api.GrowthOverviewResponse
import com.evtaza.jac.driver.network.request.RequestGrowthOverview
import com.evtaza.jac.driver.network.response.BaseResponse

suspend fun MineRepository.queryGrowthOverview(ucId: String): BaseResponse<GrowthOverviewResponse?> {
    return safeApiCall { loginApi.queryGrowthOverview(RequestGrowthOverview(ucId)) }
}
