/*
 * Asks the receiveCount endpoint under UrlCommon.baseUrlNutapp for a count tied to ucId, sent as a
 * RequestUserInfo. The Int payload is nullable, so callers must handle a missing count.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestUserInfo
import com.evtaza.jac.driver.network.response.ApiResponse

/**
 * 获取购车优惠券数量
 */
internal suspend fun MineRepository.getCarPurchaseCouponCount(ucId: String): ApiResponse<Int?> {
    return loginApi.getCarPurchaseCouponCount(
        "${UrlCommon.baseUrlNutapp}carDiscountCouponUser/receiveCount", RequestUserInfo(ucId)
    )
}
