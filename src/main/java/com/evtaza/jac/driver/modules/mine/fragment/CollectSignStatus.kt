/*
 * Suspends while each signStatus value is passed to SignInPermissionCollector.
 */
package com.evtaza.jac.driver.modules.mine.fragment

/**
 * 获取签到状态
 */
internal suspend fun MineFragment.collectSignStatus() {
    viewModel.signStatus.collect(SignInPermissionCollector(this))
}
