/*
 * Sends a goods-coupon gift request by passing a RequestGiveGoodsCoupon object straight to
 * loginApi, without the JSON-and-AES step that the other request helpers here use.
 */
package com.evtaza.jac.driver.network.response

import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestGiveGoodsCoupon
import com.evtaza.jac.driver.network.response.ApiResponse

/**
 * 赠送商品卡券
 */
suspend fun MineRepository.giveGoodsCoupon(
    id: Int, count: Int, userAccount: String
): ApiResponse<String?> {
    return loginApi.giveGoodsCoupon(
        "${UrlCommon.baseUrlBbs}peijian/api/orderGoods/giveGoodsCounpon",
        RequestGiveGoodsCoupon(id, count, userAccount)
    )
}
