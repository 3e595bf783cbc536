/*
 * Suspends while each userCarList value goes to the mine-page UserCarsCollector.
 */
package com.evtaza.jac.driver.modules.mine.fragment

/**
 * 获取车辆列表
 */
internal suspend fun MineFragment.collectUserCarList() {
    viewModel.userCarList.collect(UserCarsCollector(this))
}
