/*
 * Requests an SMS code for the given phone through the login API, always sending the fixed second
 * value "2".
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.request.RequestSmsOpcode
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.CarModelResponse

suspend fun MineRepository.sendChangePasswordCode(phone: String): ApiResponse<CarModelResponse?> {
    return loginApi.smsOpcode(RequestSmsOpcode(phone,"2"))
}
