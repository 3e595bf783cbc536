/*
 * Runs the fragment's login-and-vehicle check and opens violation query only if it succeeds.
 */
package com.evtaza.jac.driver.modules.server.fragment

import kotlinx.coroutines.CoroutineScope

// 违章查询点击处理
class ViolationQueryClick(
    private val fragment: ServerFragment
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // 检查登录和车辆状态
        val isValid = fragment.checkLoginAndVehicle()
        // If the check fails, this handler returns without navigating.
        if (isValid) {
            // 跳转到违章查询页面
            fragment.navigateToViolationQuery()
        }
    }
}
