/*
 * After the delay, clears the stored job and attempts a reconnect, then reschedules itself while
 * the connection is still unsynced.
 */
package com.evtaza.jac.driver.modules.car.fragment

import kotlinx.coroutines.delay

private suspend fun CarFragment.scheduleBluetoothReconnectAfter(delayMs: Long, attempt: Int) {
    delay(delayMs)
    bluetoothReconnectJob = null
    if (!reconnectCurrentBluetoothKeyIfNeeded()) return
    if (!bluetoothConnectionSynced && shouldReconnectBluetoothKey()) {
        // The attempt index is capped at the last delay slot, so later retries keep reusing the
        // longest configured delay.
        bluetoothReconnectAttempt = (attempt + 1).coerceAtMost(CarFragment.BLUETOOTH_RECONNECT_DELAYS_MS.lastIndex)
        scheduleBluetoothReconnect(false)
    }
}
