/*
 * Asks the baseUrlNutapp server for an H5 authorization page tied to one vehicle VIN, returning a
 * nullable H5AuthUrlResponse.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.H5AuthUrlResponse

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * The body is a single-field JSON object such as {"carVin":"ABC"}, sent without encryption as
 * application/json.
 */
internal suspend fun MineRepository.getH5AuthUrl(carVin: String): ApiResponse<H5AuthUrlResponse?> =
    loginApi.getH5AuthUrl(
        url = "${UrlCommon.baseUrlNutapp}userAuth/getH5ByVin",
        body =
            // Built with JSONObject so the VIN is escaped properly
            JSONObject().put("carVin", carVin).toString().toRequestBody("application/json".toMediaType()),
    )
