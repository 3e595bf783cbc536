package com.evtaza.jac.driver.ble

import com.evtaza.jac.driver.car.CarTab
import com.evtaza.jac.driver.login.Accounts
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.CarBleModule
import standin.CarRoutes
import standin.KeyRoutes

/**
 * J16: a driver the owner shared the truck's key with opens the car tab: the shared truck is there, and in
 * Bluetooth mode the driver unlocks it with the shared key, which is downloaded on first use.
 */
@RunWith(RobolectricTestRunner::class)
class SharedKeyCarTabTest {

    private val server = AppRun.server

    @Before
    fun start() = BleKey.freshProcess()

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun friendUnlocksTheSharedTruckFromTheCarTab() {
        BleKey.allowBluetooth()
        var key: KeyRoutes.DigitalKey? = null
        val friend = CarTab.openAsOwner(server, "13700137907") { friend ->
            Accounts.register(server, "13700137908")
            val owner = server.state.usersByPhone.getValue("13700137908")
            CarRoutes.of(server).bindCar(owner, VIN)
            key = KeyRoutes.of(server).share(owner, VIN, friend.phone)
        }
        val car = CarBleModule.start(server, friend.main, VIN, "C0:FF:EE:16:01:10")
        BleKey.bluetoothMode(friend)

        CarTab.tapControl(friend, "车门解锁")
        CarTab.runUntil("the doors to unlock", 90_000) { !car.locked && BleKey.lastToast() == "车门解锁成功" }
        assertEquals(listOf(key!!.dkId), car.sessions.toList())
        assertEquals(1, synchronized(server.state) { key!!.isDownLoaded })
    }

    companion object {
        const val VIN = "LJ11KBBC6P1000110"
    }
}
