package com.evtaza.jac.driver.ble

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.car.CarTab
import com.evtaza.jac.driver.login.Accounts
import com.evtaza.jac.driver.modules.mine.activity.AuthorizedOtherCarDetailActivity
import com.evtaza.jac.driver.modules.mine.fragment.MyCarFragment
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.KeyRoutes

/**
 * The owner shares the truck's Bluetooth key from My cars (which lists and counts the truck): 授权 on it, the
 * friend's phone, the period, the key permissions the key server offers (开锁, 关锁), confirm. The key server then holds
 * a key for the friend with those permissions, the friend's "shared with me" list shows the truck and the share screen
 * opens; a share the key server refuses ends in its message.
 */
@RunWith(RobolectricTestRunner::class)
class ShareKeyTest {

    private val server = AppRun.server

    @Before
    fun start() = BleKey.freshProcess()

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun ownerSharesTheKeyFromMyCars() {
        BleKey.allowBluetooth()
        val owner = CarTab.openAsOwner(server, "13700137905", VIN)
        Accounts.register(server, FRIEND, "friend!2025")
        BleKey.bluetoothMode(owner) // prepares the key SDK

        val myCars = BleKey.openMyCars(owner.main)
        val cars = myCars.supportFragmentManager.fragments.filterIsInstance<MyCarFragment>().single().binding
        val list = cars.recyclerView
        AppRun.waitFor("the truck in my cars") { list.childCount > 0 }
        assertEquals(View.GONE, cars.tvEmpty.visibility)
        assertEquals("1", cars.tvCarSum.text.toString())
        // no authorisation list was asked for: no failure shows
        assertFalse(ShadowToast.showedToast("获取授权列表失败"))
        list.getChildAt(0).findViewById<View>(R.id.tv_authorization).performClick()
        val form = AppRun.open(AppRun.awaitStarted(AuthorizedOtherCarDetailActivity::class.java))

        form.findViewById<EditText>(R.id.etPhone).setText(FRIEND)
        form.findViewById<View>(R.id.tv_start_time).performClick()
        CarTab.tapInDialog("确定")
        form.findViewById<View>(R.id.tv_authority_time).performClick()
        CarTab.tapInDialog("确定")
        val keyPermissions = form.findViewById<RecyclerView>(R.id.keyRecyclerView)
        CarTab.runUntil("the key permissions", 60_000) { keyPermissions.adapter!!.itemCount == 2 }
        BleKey.keyStoreWritten()
        form.findViewById<View>(R.id.butConfirm).performClick()

        val friend = server.state.usersByPhone.getValue(FRIEND)
        CarTab.runUntil("the share", 60_000) { synchronized(server.state) { friend.sharedWithMe.isNotEmpty() } }
        val key = synchronized(server.state) { KeyRoutes.of(server).keys.values.single { it.vin == VIN && it.holderPhone == FRIEND } }
        assertEquals(owner.user.userId, key.ownerUserId)
        assertEquals(2, key.permissionList.size())
        assertEquals(key.dkId, friend.sharedWithMe.single().get("dkId").asString)
        // the share ends in the share screen, and sharing with the owner's own phone in the key server's refusal
        CarTab.runUntil("the share screen") { AppRun.latestDialog()?.let { CarTab.withText(it.window!!.decorView, "分享给微信好友") } != null }
        AppRun.latestDialog()!!.dismiss()
        form.findViewById<EditText>(R.id.etPhone).setText(owner.user.phone)
        form.findViewById<View>(R.id.butConfirm).performClick()
        CarTab.runUntil("the refusal", 60_000) { ShadowToast.getTextOfLatestToast()?.startsWith("数字钥匙:分享失败，不能授权给自己") == true }
    }

    companion object {
        const val VIN = "LJ11KBBC5P1000088"
        const val FRIEND = "13700137906"
    }
}
