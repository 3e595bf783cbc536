/*
 * Follows the same JSON-body pattern as the detail call, but for the expiring-points total:
 * GsonUtils serializes the query and loginApi sends it to UrlCommon's total URL.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.QueryMyPointsExpiringRequest
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.QueryMyPointsExpiringResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun MineRepository.pointsExpiringTotalRequest(
    request: QueryMyPointsExpiringRequest
): ApiResponse<QueryMyPointsExpiringResponse?> {


    val requestBody = GsonUtils.toJson(request).toRequestBody("application/json".toMediaType())
    // The endpoint is passed as an argument, so changing UrlCommon.queryMyPointsExpiringTotal
    // redirects this call.
    return loginApi.queryMyPointsExpiring(UrlCommon.queryMyPointsExpiringTotal, requestBody)
}
