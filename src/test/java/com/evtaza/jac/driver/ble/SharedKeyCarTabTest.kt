package com.evtaza.jac.driver.ble

import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.car.CarTab
import com.evtaza.jac.driver.login.Accounts
import com.evtaza.jac.driver.modules.mine.activity.AuthorizedVehicleDetailActivity
import com.evtaza.jac.driver.modules.mine.fragment.AuthorizedCarFragment
import com.evtaza.jac.driver.start.AppRun
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.CarBleModule
import standin.CarRoutes
import standin.KeyRoutes

/**
 * A driver the owner shared the truck's key with opens the car tab: the shared truck is there, and in
 * Bluetooth mode the driver unlocks it with the shared key, which is downloaded on first use; under My cars →
 * 授权车辆 the truck's row opens the share's detail.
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

        // My cars → 授权车辆: the shared truck's row opens its detail, with the owner and the key's permissions
        val myCars = BleKey.openMyCars(friend.main, R.id.tv_carEmpty)
        myCars.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        var rows: RecyclerView? = null
        CarTab.runUntil("the shared truck under 授权车辆") {
            rows = myCars.supportFragmentManager.fragments.filterIsInstance<AuthorizedCarFragment>().singleOrNull()?.view
                ?.findViewById(R.id.recyclerView)
            (rows?.childCount ?: 0) > 0
        }
        AppRun.tap(rows!!.getChildAt(0))
        val detail = AppRun.open(AppRun.awaitStarted(AuthorizedVehicleDetailActivity::class.java)) as AuthorizedVehicleDetailActivity
        AppRun.waitFor("the shared truck's detail") { detail.binding.tvStatus.text.toString() == "生效中" }
        assertTrue(detail.binding.tvOwnerInfo.text.toString().endsWith("(137****7908)"))
        assertEquals("数字钥匙控车：车门开闭、关锁、开锁", detail.binding.tvDigitalKeyControl.text.toString())
    }

    companion object {
        const val VIN = "LJ11KBBC6P1000110"
    }
}
