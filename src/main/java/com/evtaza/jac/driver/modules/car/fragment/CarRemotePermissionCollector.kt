/*
 * Rebuilds the fragment's remote-control panel from each non-null permission response and skips
 * null emissions, so the panel stays as it was until a permission arrives.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse

import kotlinx.coroutines.flow.FlowCollector

class CarRemotePermissionCollector(
    private val fragment: CarFragment
) : FlowCollector<CarRemotePermissionResponse?> {
    override suspend fun emit(value: CarRemotePermissionResponse?) {
        val permission = value ?: return
        // The items are cleared before the show calls, so a new emission does not keep entries
        // left over from an earlier one.
        fragment.remoteControlItems.clear()

        fragment.setVehicleControlPanelVisibility(true)
        // 预约取暖/预约充电开关，缺省为 "1"。
        fragment.energyParameter.appointmentHeating = permission.appointmentHeating?.toString() ?: "1"
        fragment.energyParameter.appointmentCharging = permission.appointmentCharging?.toString() ?: "1"
        fragment.showMenu(permission)
        fragment.showWifiOrBlueToothControl(permission)
        fragment.showAirConditionerControl(permission)
    }
}
