/*
 * Sends a request to delete one invitation by wrapping its id in a RequestDeleteInvitation JSON
 * body posted through loginApi.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestDeleteInvitation
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun InformationRepository.deleteInvitation(invitationId: Long): ApiResponse<String> {
    // The other functions take their URL from an InformationRepository constant, but this one
    // builds it from UrlCommon.baseUrlBbs plus a fixed path. No separator is added between them,
    // so the result depends on how baseUrlBbs ends.
    return loginApi.deleteInvitation(
        url = "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/deleteMyInvitation",
        body = GsonUtils.toJson(
            RequestDeleteInvitation(invitationId)
        ).toRequestBody("application/json".toMediaType())
    )
}
