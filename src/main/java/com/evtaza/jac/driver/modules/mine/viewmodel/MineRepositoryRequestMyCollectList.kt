/*
 * Posts a paging request to a caller-supplied collection-list url and returns the API response
 * directly.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.request.RequestMyCollection
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.CollectionResult
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun MineRepository.requestMyCollectList(pageNum: Int, pageSize: Int, url: String): ApiResponse<CollectionResult?> {
    // Gson turns pageNum and pageSize into the JSON body, sent as application/json.
    return loginApi.getCollectList(url, GsonUtils.toJson(RequestMyCollection(pageNum, pageSize)).toRequestBody("application/json".toMediaType()))
}
