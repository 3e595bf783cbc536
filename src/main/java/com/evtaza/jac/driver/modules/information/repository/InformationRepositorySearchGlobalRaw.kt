/*
 * Sends a paged global search by title and type as a JSON body to GLOBAL_SEARCH_URL, and leaves
 * the result as a JsonElement for the caller to interpret.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestGlobalSearch
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import com.google.gson.JsonElement
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Perform global search and return the raw ApiResponse<JsonElement>
 */
suspend fun InformationRepository.searchGlobalRaw(
    title: String,
    page: Int,
    size: Int,
    type: Int
): ApiResponse<JsonElement?> {
    // page, size and type are passed on as given, and no range check happens here.
    val bean = RequestGlobalSearch(title, page, size, type)
    val json = GsonUtils.toJson(bean).toRequestBody("application/json".toMediaType())
    return loginApi.globalSearch(InformationRepository.GLOBAL_SEARCH_URL, json)
}
