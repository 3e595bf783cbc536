/*
 * Sends a focus request about one user by serializing a RequestClickFocus to JSON and posting it
 * through loginApi to CLICK_FOCUS_URL.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestClickFocus
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun InformationRepository.clickFocus(focusFlag: Int, userId: Long): ApiResponse<String?> {
    // The last two RequestClickFocus arguments are fixed at 0, so callers of this function cannot
    // set them.
    return loginApi.clickFocus(
        url = InformationRepository.CLICK_FOCUS_URL,
        body = GsonUtils.toJson(
            RequestClickFocus(focusFlag, userId, 0, 0)
        ).toRequestBody("application/json".toMediaType())
    )
}
