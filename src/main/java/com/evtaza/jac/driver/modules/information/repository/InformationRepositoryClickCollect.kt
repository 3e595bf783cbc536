/*
 * Sends a collect toggle for one invitation: collectFlag and invitationId go into a
 * RequestClickCollect, which becomes a JSON body posted to CLICK_COLLECT_URL through loginApi.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestClickCollect
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * collectFlag gets no range check here, so any Int is sent as given.
 */
suspend fun InformationRepository.clickCollect(collectFlag: Int, invitationId: Long): ApiResponse<Any?> {
    return loginApi.clickCollect(
        url = InformationRepository.CLICK_COLLECT_URL,
        body = GsonUtils.toJson(
            RequestClickCollect(collectFlag, invitationId)
        ).toRequestBody("application/json".toMediaType())
    )
}
