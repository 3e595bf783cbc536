/*
 * Forwards each navigation payload from the view model to the activity, which opens the order
 * truck screen with it.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import com.evtaza.jac.driver.modules.buy.car.viewmodel.ModifyConfigNavData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 导航到订单车辆信息页面收集器
 */
internal class NavigateToModifyConfigCollector(
    private val activity: OrderDetailActivity
) : FlowCollector<ModifyConfigNavData> {

    override suspend fun emit(value: ModifyConfigNavData) {
        activity.navigateToOrderTruckActivity(value)
    }
}
