/*
 * Shows or hides the order detail scroll content depending on whether a response exists, and fills
 * the UI from a non-null response.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.view.View
import com.evtaza.jac.driver.network.response.OrderDetailResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 订单详情收集器
 */
internal class OrderDetailCollector(
    private val scope: CoroutineScope,
    private val activity: OrderDetailActivity
) : FlowCollector<OrderDetailResponse?> {

    override suspend fun emit(response: OrderDetailResponse?) {
        if (response != null) {
            // Made visible before updateUI so content hidden by an earlier null emission
            // reappears.
            activity.binding.scrollContent.visibility = View.VISIBLE
            activity.updateUI(response)
        } else {
            // GONE also frees the layout space, unlike INVISIBLE.
            activity.binding.scrollContent.visibility = View.GONE
        }
    }
}
