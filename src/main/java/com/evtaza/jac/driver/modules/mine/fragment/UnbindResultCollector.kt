/*
 * Any non-null emission counts as a successful unbind and brings a toast plus a car-list reload;
 * null changes nothing.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import kotlinx.coroutines.flow.FlowCollector

/** unbindCar 收集：解绑成功后提示并刷新车辆列表。 */
internal class UnbindResultCollector(
    private val fragment: MyCarFragment,
) : FlowCollector<String?> {
    override suspend fun emit(success: String?) {
        success?.let {
            fragment.showToast("解绑成功")
            fragment.viewModel.getUserCarList()
        }
    }
}
