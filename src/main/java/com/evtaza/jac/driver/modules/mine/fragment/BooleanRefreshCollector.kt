/*
 * Turns each true emission into a reload of the user's car list; false values are ignored.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import kotlinx.coroutines.flow.FlowCollector

/** 布尔刷新信号：为 true 时重新拉取车辆列表。 */
internal class BooleanRefreshCollector(
    private val fragment: MyCarFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(refresh: Boolean) {
        if (refresh) {
            fragment.viewModel.getUserCarList()
        }
    }
}
