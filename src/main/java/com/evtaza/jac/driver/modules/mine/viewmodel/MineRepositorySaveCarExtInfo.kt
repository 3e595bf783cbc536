/*
 * Serializes car extension info with Gson and posts it as JSON to the car/ext/save path.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.CarExtInfo
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun MineRepository.saveCarExtInfo(carExtInfo: CarExtInfo): ApiResponse<Any?> {
    // The url is plain concatenation, so UrlCommon.baseUrlNutapp must end with a slash.
    return loginApi.saveCarExtInfo("${UrlCommon.baseUrlNutapp}car/ext/save", GsonUtils.toJson(carExtInfo).toRequestBody("application/json".toMediaType()))
}
