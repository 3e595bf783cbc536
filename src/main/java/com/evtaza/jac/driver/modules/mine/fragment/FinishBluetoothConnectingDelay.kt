/*
 * Waits out the remaining minimum display time before closing the Bluetooth connecting dialog,
 * resetting the fragment's dialog fields and calling onFinished.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import com.evtaza.jac.driver.base.view.BaseBottomDialog
import kotlinx.coroutines.delay

/**
 * [MyCarFragment] finishBluetoothConnectingWithMinimumDelay 中的协程体：等待剩余时长后关闭连接中弹窗并回调。
 */
internal class FinishBluetoothConnectingDelay(
    private val remaining: Long,
    private val fragment: MyCarFragment,
    private val onFinished: () -> Unit,
) {
    suspend fun run() {
        if (remaining > 0) {
            delay(remaining)
        }
        // Skips cleanup and the callback if the fragment was detached during the wait.
        if (!fragment.isAdded) return
        fragment.bluetoothConnectingDialog?.dismiss()
        fragment.bluetoothConnectingDialog = null
        fragment.bluetoothConnectingShownAtMs = 0L
        onFinished()
    }
}
