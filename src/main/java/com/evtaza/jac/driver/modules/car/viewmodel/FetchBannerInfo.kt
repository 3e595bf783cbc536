/*
 * Suspending CarRepository extension that loads carousel banner data through loginApi and returns
 * the response as received.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.request.RequestUserBannerInfo
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.CarBannerResponse

/**
 * 获取轮播图
 * @return [CarBannerResponse] 轮播图信息
 */
suspend fun CarRepository.fetchBannerInfo(): ApiResponse<CarBannerResponse?> {
    // Both request arguments are fixed here, so callers cannot vary them.
    return loginApi.getBannerInfo(RequestUserBannerInfo("1", "1"))
}
