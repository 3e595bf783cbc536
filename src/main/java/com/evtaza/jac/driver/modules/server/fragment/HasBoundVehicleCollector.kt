/*
 * Mirrors each bound-vehicle value from the view model into the fragment, then refreshes the UI.
 */
package com.evtaza.jac.driver.modules.server.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ServerFragment.collectHasBoundVehicle() {
    viewModel.hasBoundVehicle.collectLatest { hasVehicle ->
        hasBoundVehicle = hasVehicle
        updateUIByVehicleStatus(hasBoundVehicle)
    }
}
