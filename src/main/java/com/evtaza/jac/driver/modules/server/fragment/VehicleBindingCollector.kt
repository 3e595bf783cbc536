/*
 * Keeps the fragment's vehicle-binding-checked field equal to the latest value from the view
 * model.
 */
package com.evtaza.jac.driver.modules.server.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ServerFragment.collectVehicleBindingChecked() {
    viewModel.vehicleBindingChecked.collectLatest { checked ->
        vehicleBindingChecked = checked

    }
}
