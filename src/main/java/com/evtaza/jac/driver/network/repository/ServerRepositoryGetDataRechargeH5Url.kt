/*
 * Requests the data-recharge H5 link. It posts the phone, the VIN, a fixed "sso" login type and
 * the current app token to the configured recharge URL. The call runs inside safeApiCall, and its
 * BaseResponse is returned.
 */
package com.evtaza.jac.driver.network.repository

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.H5ByVinResponse

/**
 * 流量充值H5链接
 */
internal suspend fun ServerRepository.getDataRechargeH5Url(phone: String, vin: String): BaseResponse<H5ByVinResponse> {
    return safeApiCall {
        val body = mapOf(
            "phone" to phone,
            "vin" to vin,
            "loginType" to "sso",
            "appToken" to UserCommon.getToken()
        )
        serverApi.getDataRechargeH5Url(UrlCommon.dataRechargeUrl, body)
    }
}
