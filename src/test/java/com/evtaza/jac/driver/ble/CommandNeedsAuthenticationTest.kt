package com.evtaza.jac.driver.ble

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.CarBleModule
import standin.CarRoutes
import standin.KeyRoutes

/**
 * The key's rule: the first tap activates the owner's key (the key server issues it to this phone);
 * a door command reaches the truck only after phone and key module authenticated each other. Out of range
 * nothing is sent; in range the same tap wakes the module, authenticates, then unlocks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommandNeedsAuthenticationTest {

    private val server = KeyDriver.server

    @Test
    fun keyIsActivatedAndUnlockIsSentOnlyAfterAuthentication() {
        val driver = KeyDriver("LJ11KBBC1P1000066")
        val owner = driver.register("13700137901")
        CarRoutes.of(server).bindCar(owner, driver.vin)
        driver.logIn(owner)
        val control = driver.control()

        // out of range: the key is activated and stored, but no command leaves the phone
        driver.tap(control, "车门解锁")
        driver.runUntil("the connection to give up") { driver.toast() == "蓝牙连接失败: 蓝牙设备未找到" }
        val key = synchronized(server.state) { KeyRoutes.of(server).keys.values.single { it.vin == driver.vin } }
        assertEquals(owner.userId, key.ownerUserId)
        assertEquals(64, key.mobileId.length)
        assertEquals(null, driver.applied)

        // in range: the same tap authenticates, and only then unlocks
        val car = CarBleModule.start(server, driver.app, driver.vin, "C0:FF:EE:00:00:66")
        driver.tap(control, "车门解锁")
        driver.runUntil("the unlock result") { driver.applied != null }
        assertEquals("车门解锁", driver.applied)
        assertEquals(listOf(key.dkId), car.sessions.toList())
        assertEquals(false, car.locked)
        assertTrue(car.commands.all { it.done })
    }
}
