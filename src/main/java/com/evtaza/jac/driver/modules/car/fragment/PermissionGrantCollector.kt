/*
 * On each true emission, rebuilds the remote-control panel from the latest permission response: it
 * clears the shared item list, pushes the empty list to the view, then chooses the control mode.
 */
package com.evtaza.jac.driver.modules.car.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class PermissionGrantCollector(
    private val fragment: CarFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) return

        // Does nothing when no permission response is stored yet.
        fragment.viewModel.permissionResponse.value?.let { permissionResponse ->
            fragment.remoteControlItems.clear()
            fragment.binding.vechileControlView.setRemoteControlData(fragment.remoteControlItems)
            fragment.showWifiOrBlueToothControl(permissionResponse)
        }
    }
}
