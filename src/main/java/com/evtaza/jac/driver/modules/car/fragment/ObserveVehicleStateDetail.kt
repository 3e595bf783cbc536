/*
 * Suspends while collecting the vehicle-state flow into a VehicleStateDetailCollector bound to
 * this fragment.
 */
package com.evtaza.jac.driver.modules.car.fragment

suspend fun CarFragment.observeVehicleStateDetail() {
    // 车辆状态详情直接驱动远控菜单高亮与续航卡片。
    this@observeVehicleStateDetail.viewModel.vehicleStateDetail.collect(VehicleStateDetailCollector(this@observeVehicleStateDetail))
}
