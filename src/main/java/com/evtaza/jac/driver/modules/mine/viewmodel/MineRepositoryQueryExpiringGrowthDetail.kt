/*
 * Fetches one page of a user's expiring growth detail by packing the ucId and paging values into a
 * request object.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.api.ExpiringGrowthDetailResponse
import com.evtaza.jac.driver.network.request.RequestExpiringGrowthDetail
import com.evtaza.jac.driver.network.response.BaseResponse

suspend fun MineRepository.queryExpiringGrowthDetail(ucId: String, pageSize: Int, pageNumber: Int): BaseResponse<ExpiringGrowthDetailResponse?> {
    // The login API call runs inside safeApiCall.
    return safeApiCall { loginApi.queryExpiringGrowthDetail(RequestExpiringGrowthDetail(ucId, pageSize, pageNumber)) }
}
