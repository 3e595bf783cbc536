/*
 * Requests the car list through loginApi with a RequestUserCars built from true, and returns the
 * response unchanged.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.request.RequestUserCars
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.UserCars

suspend fun MineRepository.userCarListRequest(): ApiResponse<UserCars> {
    val request= RequestUserCars(true)
    return loginApi.getUserCarList(request)
}
