/*
 * Fetches one page of a user's growth detail through safeApiCall around the login API call.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.api.GrowthDetailResponse
import com.evtaza.jac.driver.network.request.RequestGrowthDetail
import com.evtaza.jac.driver.network.response.BaseResponse

/**
 * changeType may be null and is placed into the request unchanged.
 */
suspend fun MineRepository.queryGrowthDetail(ucId: String, changeType: String?, pageSize: Int, pageNumber: Int): BaseResponse<GrowthDetailResponse?> {
    return safeApiCall { loginApi.queryGrowthDetail(RequestGrowthDetail(ucId, changeType, pageSize, pageNumber)) }
}
