/*
 * Suspending MineRepository extension that packs carId and id, in that order, into a
 * RequestCarControlDetail and returns loginApi.getAuthorizedToMeDetail's ApiResponse unchanged.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.request.RequestCarControlDetail
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.AuthorizedToMeDetailResponse

internal suspend fun MineRepository.getAuthorizedToMeDetail(
    carId: String,
    id: String
): ApiResponse<AuthorizedToMeDetailResponse?> =
    loginApi.getAuthorizedToMeDetail(RequestCarControlDetail(carId, id))
