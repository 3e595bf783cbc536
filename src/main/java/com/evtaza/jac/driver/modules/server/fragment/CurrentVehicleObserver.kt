/*
 * Collects the view model's current vehicle and shows its car number in the spinner, ignoring
 * nulls.
 */
package com.evtaza.jac.driver.modules.server.fragment

import kotlinx.coroutines.flow.collectLatest

// 监听当前选中的车辆
internal suspend fun ServerFragment.observeCurrentVehicle() {
    viewModel.currentVehicle.collectLatest { vehicle ->
        vehicle?.let {
            binding.spinner.setText(it.carNumber)
        }
    }
}
