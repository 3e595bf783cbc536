/*
 * Serializes the expiring-points detail query to JSON and sends it through loginApi to the
 * endpoint taken from UrlCommon, returning the list response unchanged.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.QueryMyPointsExpiringDetailRequest
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.QueryMyPointsExpiringDetailResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun MineRepository.pointsExpiringDetailRequest(
    request: QueryMyPointsExpiringDetailRequest
): ApiResponse<List<QueryMyPointsExpiringDetailResponse>> {


    // OkHttp encodes the JSON string as UTF-8, since this media type names no charset.
    val requestBody = GsonUtils.toJson(request).toRequestBody("application/json".toMediaType())
    return loginApi.queryExpiringPointsDetail(UrlCommon.queryMyPointsExpiringDetail, requestBody)
}
