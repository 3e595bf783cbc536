/*
 * Suspending MineRepository extension that wraps number and size in a RequestAuthorizedCars and
 * returns loginApi's response, whose AuthorizedCars payload may be null.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.request.RequestAuthorizedCars
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.AuthorizedCars

internal suspend fun MineRepository.getAuthorizationCarList(
    number: String,
    size: String
): ApiResponse<AuthorizedCars?> =
    loginApi.getAuthorizationCarList(RequestAuthorizedCars(number, size))
