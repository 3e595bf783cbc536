/*
 * Replaces the fragment's car list with each emitted list and shows non-empty lists in the top
 * bar. A null value or a null list empties the list.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.network.response.UserCars

import kotlinx.coroutines.flow.FlowCollector

class UserCarListCollector(
    private val fragment: CarFragment
) : FlowCollector<UserCars?> {
    override suspend fun emit(value: UserCars?) {
        val carList = value?.list.orEmpty()
        if (value?.list != null) {
            // Only a non-null list marks the list as loaded, and an empty list still counts as
            // loaded.
            fragment.hasLoadedRemoteVehicleList = true
        }
        // 统一更新车辆列表并刷新顶部车辆相关菜单。
        fragment.carList.clear()
        fragment.carList.addAll(carList)
        if (fragment.carList.isNotEmpty()) {
            fragment.applyVehicleListToTopBar(fragment.carList)
        }
    }
}
