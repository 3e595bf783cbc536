/*
 * Opens real-name authentication only after the shared login and vehicle check returns true.
 */
package com.evtaza.jac.driver.modules.server.fragment

/**
 * 检查登录状态并跳转实名认证
 */
internal suspend fun ServerFragment.checkLoginAndNavigateToRealNameAuth() {
    // 复用检查逻辑
    if (!checkLoginAndVehicle()) {
        return
    }

    // 检查通过，跳转实名认证
    navigateToRealNameAuth()
}
