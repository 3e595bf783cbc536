/*
 * Runs the app under Robolectric as an owner with a key module in range, taps unlock and then
 * lock, and checks the module's state, the toasts and the commands it recorded.
 */
package com.evtaza.jac.driver.ble

import com.evtaza.jac.driver.car.CarTab
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** On the car tab in Bluetooth mode the owner unlocks, then locks the truck over the digital key. */
@RunWith(RobolectricTestRunner::class)
class BleUnlockLockTest {

    private val server = AppRun.server

    /**
     * Resets the process-wide singletons that an earlier test in the same JVM left behind.
     */
    @Before
    fun start() = BleKey.freshProcess()

    @After
    fun stopApp() {
        // Stops the Koin container so that the next test's Application can start it again.
        stopKoin()
    }

    @Test
    fun unlockThenLockOverBluetooth() {
        BleKey.allowBluetooth()
        val owner = CarTab.openAsOwner(server, "13700137904", BleKey.VIN)
        val car = BleKey.truckInRange(server, owner.main, "C0:FF:EE:13:00:01")
        BleKey.bluetoothMode(owner)

        CarTab.tapControl(owner, "车门解锁")
        CarTab.runUntil("the doors to unlock", 90_000) { !car.locked && BleKey.lastToast() == "车门解锁成功" }

        CarTab.tapControl(owner, "车门闭锁")
        CarTab.runUntil("the doors to lock", 60_000) { car.locked && BleKey.lastToast() == "车门闭锁成功" }
        // one authenticated session carried both commands
        assertEquals(1, car.sessions.size)
        // Only completed commands count, in order: 1 from the unlock tap, then 2 from the lock
        // tap.
        assertEquals(listOf(1, 2), car.commands.filter { it.done }.map { it.action })
    }
}
