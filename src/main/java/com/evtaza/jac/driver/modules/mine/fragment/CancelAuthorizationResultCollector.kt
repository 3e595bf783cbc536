/*
 * Any non-null emission, whatever its text, counts as success and brings a toast plus a car-list
 * reload; null is ignored.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import kotlinx.coroutines.flow.FlowCollector

/** cancelAuthorization 收集：解除授权成功后提示并刷新车辆列表。 */
internal class CancelAuthorizationResultCollector(
    private val fragment: MyCarFragment,
) : FlowCollector<String?> {
    override suspend fun emit(success: String?) {
        success?.let {
            fragment.showToast("解除授权成功")
            fragment.viewModel.getUserCarList()
        }
    }
}
