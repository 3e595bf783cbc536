/*
 * Syncs the fragment's vehicleList with each emitted list, then sets the spinner icon and the
 * selector click so the selector opens only when there is more than one vehicle.
 */
package com.evtaza.jac.driver.modules.server.fragment

import com.evtaza.jac.driver.R
import kotlinx.coroutines.flow.collectLatest

// 监听车辆列表数据
internal suspend fun ServerFragment.observeVehicleList() {
    viewModel.vehicleList.collectLatest { list ->
        val vehicles = list.orEmpty()
        vehicleList.clear()
        vehicleList.addAll(vehicles)
        // 设置右侧图标，当车辆数大于1时显示，否则隐藏
        val rightDrawable = if (vehicles.size > 1) R.mipmap.icon_xl else 0
        binding.spinner.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            rightDrawable,
            0
        )
        // Reset on each emission, so clicks use the latest list.
        binding.llVehicleSelector.setOnClickListener {
            if (vehicles.size > 1) {
                showVehicleSelector()
            }
        }
    }
}
