package com.evtaza.jac.driver.modules.mine.fragment

import kotlinx.coroutines.delay

/**
 * [MyCarFragment] ensureBluetoothKeyPermission 中延迟 200ms 后回调 [onGranted] 的协程体。
 */
internal class EnsureBluetoothKeyPermissionDelay(
    private val onGranted: () -> Unit,
) {
    suspend fun run() {
        // Cancellation during this wait means onGranted is never called.
        delay(200L)
        onGranted()
    }
}
