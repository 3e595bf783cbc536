/*
 * Guards emergency-rescue navigation behind the fragment's login-and-vehicle check, called as an
 * operator from a coroutine.
 */
package com.evtaza.jac.driver.modules.server.fragment

import kotlinx.coroutines.CoroutineScope

// 应急救援点击处理
class EmergencyRescueClick(
    private val fragment: ServerFragment
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // 检查登录和车辆状态
        val isValid = fragment.checkLoginAndVehicle()
        // If the check fails, the call simply returns without navigating.
        if (isValid) {
            // 跳转到应急救援页面
            fragment.navigateToEmergencyRescue()
        }
    }
}
