/*
 * Fetches extended car info by carId, sending a hand-built JSON body to the car/ext path under
 * UrlCommon.baseUrlNutapp.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.CarExtInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun MineRepository.getCarExtInfo(carId: String): ApiResponse<CarExtInfo?> {
    // The body comes from a string template, not a serializer, so carId "42" is sent as
    // {"carId":"42"} with the application/json media type.
    return loginApi.getCarExtInfo(
        "${UrlCommon.baseUrlNutapp}car/ext", """{"carId":"$carId"}"""
            .toRequestBody("application/json".toMediaType())
    )
}
