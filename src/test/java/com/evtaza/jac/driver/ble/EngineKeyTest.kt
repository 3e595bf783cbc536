/*
 * Walks one owner through a truck key's whole lifecycle in a single test, using the server's key
 * routes and a CarBleModule started next to the phone. After each step it asserts on the screen,
 * the toasts and the records that server and module keep. Every step waits with CarTab.runUntil
 * for a condition rather than for a fixed delay.
 */
package com.evtaza.jac.driver.ble

import android.view.View
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.car.CarTab
import com.evtaza.jac.driver.modules.mine.activity.AuthorizedOtherCarDetailActivity
import com.evtaza.jac.driver.modules.mine.fragment.MyCarFragment
import com.evtaza.jac.driver.start.AppRun
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.CarBleModule
import standin.KeyRoutes

/**
 * On a manufacturer-20 truck, whose key goes through the key engine (DLEngine): in Me → 更多爱车 the owner opens
 * the key, activates it next to the truck (the pairing code the app shows, typed into the system's pairing dialog),
 * turns convenient mode on and sets the self-calibration level; on the car tab in Bluetooth mode the doors unlock and
 * lock; the owner shares the key by QR code; the owner revokes the key, and the next unlock is refused.
 */
@RunWith(RobolectricTestRunner::class)
class EngineKeyTest {

    private val server = AppRun.server

    /**
     * Clears the key SDKs' and Bluetooth singletons that earlier tests in the same JVM left
     * behind.
     */
    @Before
    fun start() = BleKey.freshProcess()

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun openActivateUseAndRevokeTheKey() {
        BleKey.allowBluetooth()
        val owner = CarTab.openAsOwner(server, "13700137920", VIN)
        // The truck's module is up before any key step, so activation and the later unlocks can
        // reach it.
        val truck = CarBleModule.startDecoreLink(server, owner.main, VIN, MAC)
        // The server's JSON record of the owner's only car; its bluetoothStatus, portable and
        // bluetoothLevel fields are checked after the steps below.
        val car = owner.user.cars.single()
        val myCars = BleKey.openMyCars(owner.main)
        val list = myCars.supportFragmentManager.fragments.filterIsInstance<MyCarFragment>().single().binding.recyclerView
        // Looks only at the list's first row and yields null until that row exists, which the
        // runUntil polls tolerate.
        fun row(id: Int): TextView? = list.getChildAt(0)?.findViewById(id)
        CarTab.runUntil("the key to wait for opening") { row(R.id.tv_open)?.text == "待开通" }

        row(R.id.tv_openKey)!!.performClick()
        CarTab.runUntil("the key to open") { dialogShows("开通成功") }
        // Read under the server's state lock, the same lock taken for every read of server records
        // here.
        val key = synchronized(server.state) { KeyRoutes.of(server).keys.values.single { it.vin == VIN } }
        assertEquals("待激活", row(R.id.tv_open)!!.text)
        // In this test bluetoothStatus goes to 1 after opening, 2 after activation and 3 after
        // revocation.
        assertEquals(1, car.get("bluetoothStatus").asInt)
        // Opening must not start a Bluetooth connection: no showing dialog may carry the
        // connecting text.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && CarTab.withText(it.window!!.decorView, "蓝牙连接中，请稍候...") != null })

        CarTab.tapInDialog("立即激活")
        var pin = ""
        // Polls the latest dialog until its pairing code has six characters; shorter or empty text
        // means the code is not there yet.
        CarTab.runUntil("the pairing code") {
            pin = AppRun.latestDialog()?.findViewById<TextView>(R.id.tvPinCode)?.text?.toString().orEmpty()
            pin.length == 6
        }
        BleKey.typePin(MAC, pin)
        CarTab.runUntil("the activation", 60_000) { dialogShows("激活成功") }
        assertTrue(key.activated)
        assertEquals(2, car.get("bluetoothStatus").asInt)
        assertEquals("已激活", row(R.id.tv_open)!!.text)
        // Dismisses the prompt; the reconnection that follows shows up as a session on the module.
        CarTab.tapInDialog("稍后再试")
        CarTab.runUntil("the phone to reconnect with the key") { truck.sessions.isNotEmpty() }

        row(R.id.tv_enable_portable)!!.performClick()
        CarTab.tapInDialog("确定")
        CarTab.runUntil("convenient mode", 60_000) { BleKey.lastToast() == "操作成功" }
        // The key record takes portable 8 while the car record's portable stays 0.
        assertEquals(8, key.portable)
        assertEquals(0, car.get("portable").asInt)

        row(R.id.tv_more)!!.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.btn_set_self_calibration).performClick()
        AppRun.idle()
        // Choosing level3 must reach both the module and the car record as 3.
        AppRun.latestDialog()!!.findViewById<View>(R.id.level3).performClick()
        AppRun.latestDialog()!!.findViewById<View>(R.id.btnConfirm).performClick()
        CarTab.runUntil("the calibration level", 60_000) { BleKey.lastToast() == "保存成功" }
        assertEquals(3, truck.calibrationLevel)
        assertEquals(3, car.get("bluetoothLevel").asInt)

        BleKey.bluetoothMode(owner)
        CarTab.tapControl(owner, "车门解锁")
        // Waits for both the module's lock state and the toast, so the step passes only once the
        // command has reached the truck.
        CarTab.runUntil("the doors to unlock", 60_000) { !truck.locked && BleKey.lastToast() == "车控成功" }
        CarTab.tapControl(owner, "车门闭锁")
        CarTab.runUntil("the doors to lock", 60_000) { truck.locked && BleKey.lastToast() == "车控成功" }

        // 授权 with the period and the key permissions shares the key by QR code, which carries the grant the server keeps
        row(R.id.tv_authorization)!!.performClick()
        val form = AppRun.open(AppRun.awaitStarted(AuthorizedOtherCarDetailActivity::class.java))
        form.findViewById<View>(R.id.tv_start_time).performClick()
        CarTab.tapInDialog("确定")
        form.findViewById<View>(R.id.tv_authority_time).performClick()
        CarTab.tapInDialog("确定")
        // Both time pickers are confirmed with their defaults; only the end's default is checked,
        // to be the last second of a day.
        assertTrue(form.findViewById<TextView>(R.id.tv_authority_time).text.endsWith("23:59:59")) // the preselected end
        form.findViewById<View>(R.id.butConfirm).performClick()
        CarTab.runUntil("the share dialog", 60_000) { dialogShows("分享二维码给微信好友") }
        // Decodes the QR picture itself rather than reading the app's text, so the assertion
        // covers what a scanner would read.
        val share = JsonParser.parseString(BleKey.qrText(AppRun.latestDialog()!!, "qrCodeSource")).asJsonObject
        assertEquals(key.dkId, share["keyId"].asString)
        // The QR content must equal, as JSON, the grant the server stores under its id.
        assertEquals(share, synchronized(server.state) { KeyRoutes.of(server).grants.getValue(share["id"].asString).item })
        AppRun.latestDialog()!!.dismiss()
        AppRun.close(form)

        row(R.id.tv_more)!!.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.btn_revoke_key).performClick()
        CarTab.tapInDialog("确定")
        CarTab.runUntil("the revocation", 60_000) { BleKey.lastToast() == "吊销成功" }
        assertEquals(KEY_REVOKED, key.status)
        assertEquals(3, car.get("bluetoothStatus").asInt)

        // Counts the module's commands first, so the refused unlock can be shown to have sent
        // none.
        val commands = truck.commands.size
        CarTab.tapControl(owner, "车门解锁")
        CarTab.runUntil("the refusal", 60_000) { BleKey.lastToast() == "未找到当前车辆蓝牙钥匙" }
        assertTrue(truck.locked)
        // No new command reached the truck, and it stays locked.
        assertEquals(commands, truck.commands.size)
    }

    /**
     * True only if there is a latest dialog and CarTab.withText finds the text among its window's
     * views.
     */
    private fun dialogShows(text: String) = AppRun.latestDialog()?.window?.decorView?.let { CarTab.withText(it, text) } != null

    companion object {
        const val VIN = "LJ11KBBC4P1000202"
        const val MAC = "C0:FF:EE:20:00:01"
        const val KEY_REVOKED = 2
    }
}
