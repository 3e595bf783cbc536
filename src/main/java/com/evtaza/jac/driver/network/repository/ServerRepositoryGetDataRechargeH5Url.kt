package com.evtaza.jac.driver.network.repository

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.H5ByVinResponse

internal suspend fun ServerRepository.getDataRechargeH5Url(phone: String, vin: String): ApiResponse<H5ByVinResponse> {
    return safeCall {
        // appToken is read when the call runs; loginType is always "sso".
        val body = mapOf(
            "phone" to phone,
            "vin" to vin,
            "loginType" to "sso",
            "appToken" to UserCommon.getToken()
        )
        // The endpoint comes from UrlCommon on each call.
        serverApi.getDataRechargeH5Url(UrlCommon.getDataRechargeUrl(), body)
    }
}
