/*
 * A single suspend lookup for the latest version; its nullable result lets an implementation
 * report that there is no version.
 */
package com.evtaza.jac.driver.update

/**
 * 版本信息来源；AppUpdateManager 通过它查询最新版本
 */
fun interface AppUpdateRepository {
    suspend fun fetchLatestVersionInfo(): AppVersionInfo?
}
