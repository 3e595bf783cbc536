/*
 * Requests scores for one item: the String id is wrapped in RequestQueryScoreByItem, posted as
 * JSON, and the response carries a ResponseQueryScoreByItem or null.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestQueryScoreByItem
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.ResponseQueryScoreByItem
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun InformationRepository.queryScoreByItem(id:String): ApiResponse<ResponseQueryScoreByItem?> {
    val bean = RequestQueryScoreByItem(id)
    var json = GsonUtils.toJson(bean)
    val body = json.toRequestBody("application/json".toMediaType())
    // Unlike the other calls in this package, this URL comes from UrlCommon rather than from an
    // InformationRepository constant.
    return loginApi.queryScoreByItem(UrlCommon.queryScoreByItem, body)
}
