/*
 * Reacts to a successful mileage-points claim by clearing the fragment's points tip, showing a
 * short toast and then consuming the result in the view model.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.network.response.AddMileageIntegralResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.FlowCollector

class AddMileageIntegralResultCollector(private val fragment: CarFragment) :
    FlowCollector<AddMileageIntegralResponse?> {
    override suspend fun emit(value: AddMileageIntegralResponse?) {
        // A null value is ignored, with no tip change, toast or consume.
        value?.let {
            fragment.updatePointsTip(null)
            ToastUtil.showShort("积分领取成功")
            fragment.viewModel.consumeAddMileageIntegralResult()
        }
    }
}
