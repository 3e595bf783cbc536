/*
 * Builds a RequestNewQa from the question text, its image URL list and qaId, serializes it with
 * Gson, and posts it through loginApi; the ApiResponse data is a nullable Long.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestNewQa
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun InformationRepository.postNewQa(content: String, imageUrlList:List<String>, qaId: Int): ApiResponse<Long?> {
    val bean = RequestNewQa(content, imageUrlList, qaId)
    var json = GsonUtils.toJson(bean)
    // Labels the body as application/json to match the Gson-serialized text.
    val body = json.toRequestBody("application/json".toMediaType())
    return loginApi.postNewQa(InformationRepository.POST_NEW_QA_URL, body)
}
