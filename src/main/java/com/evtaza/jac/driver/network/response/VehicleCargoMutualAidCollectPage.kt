/*
 * Fetches one page of the user's vehicle-cargo mutual-aid collection. Page and size go into a
 * RequestPageSize, which is serialized to JSON, AES-encrypted and posted to the collect-page path
 * under baseUrlBbs.
 */
package com.evtaza.jac.driver.network.response

import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.AESUtils
import com.evtaza.jac.driver.utils.GsonUtils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 随车互助我的收藏分页列表
 */
suspend fun MineRepository.getVehicleCargoMutualAidCollect(
    page: Int, size: Int
): ApiResponse<String?> {

    // Page and size are sent as given, with no range check here.
    val json = GsonUtils.toJson(RequestPageSize(page, size))
    val encrypted = AESUtils.encrypt(json)

    val requestBody = encrypted.toRequestBody("application/json".toMediaType())
    return loginApi.getVehicleCargoMutualAidCollect(
        "${UrlCommon.baseUrlBbs}jac/bbs/api/vehicleCargoMutualAid/v2/myCollect/page",
        requestBody
    )
}
