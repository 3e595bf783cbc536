/*
 * Turns each vehicle-state emission into active remote-control items, merges in optimistic state,
 * and pushes the result to the control view. It also updates the range mileage, the
 * air-conditioning visuals and the charging effect.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData

import kotlinx.coroutines.flow.FlowCollector

class VehicleStateDetailCollector(
    private val fragment: CarFragment
) : FlowCollector<KTVehicleStateDetailData?> {
    override suspend fun emit(value: KTVehicleStateDetailData?) {
        // A null value is not skipped here, so every helper below receives the null as it is.
        val activeItems = fragment.applyOptimisticRemoteControlState(fragment.computeRemoteControlActiveItems(value))
        fragment.currentRemoteControlActiveItems = activeItems
        fragment.binding.vechileControlView.setActiveItems(activeItems)
        fragment.updateRangeMileageFromStateDetail(value)
        fragment.updateAirVisualStateFromRealtime(value)
        // 根据车辆状态详情中的充电状态刷新车体充电效果。
        fragment.updateChargingEffect(value?.chargingStatus)
    }
}
