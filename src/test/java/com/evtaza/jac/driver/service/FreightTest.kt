/*
 * Runs the freight board flows through real screens. The helpers tap rows by their text, confirm
 * pickers and dialogs, switch to the me tab and log out, and each click is preceded by
 * AppRun.advance(1) and followed by AppRun.idle. One test posts a truck and finds it under 我的车源.
 * The other posts goods as one user, logs out, then registers and signs in a second user on the
 * same MainActivity, who takes the goods. Results are checked both on screen and in the server's
 * post records, which are read while holding the lock on server.state.
 */
package com.evtaza.jac.driver.service

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.login.Accounts
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.help.activity.CarGoodsHelpActivity
import com.evtaza.jac.driver.modules.server.activity.ServerCarPublishActivity
import com.evtaza.jac.driver.modules.mine.activity.SettingActivity
import com.evtaza.jac.driver.modules.mine.fragment.MineFragment
import com.evtaza.jac.driver.modules.server.activity.ServerGoodsPublishActivity
import com.evtaza.jac.driver.modules.server.activity.ServerGoodsSourceDetailActivity
import com.evtaza.jac.driver.modules.server.activity.ServerVehicleCargoMutualAidActivity
import com.evtaza.jac.driver.start.AppRun
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.CarRoutes
import standin.StandInServer

/**
 * An owner posts goods through the app's form (its areas from assets/province_city_area.json); after the
 * owner logs out, a driver logs in, finds the goods on the freight board and takes them.
 */
@RunWith(RobolectricTestRunner::class)
class FreightTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * ServiceTab.row finds the view that shows the text, and the click goes to it directly.
     */
    private fun tapRow(root: View, text: String) {
        AppRun.advance(1)
        ServiceTab.row(root, text).performClick()
        AppRun.idle()
    }

    /** Opens the area picker from [row] and confirms the region it shows first. */
    private fun pickArea(form: ServerGoodsPublishActivity, row: View) {
        AppRun.advance(1)
        row.performClick()
        AppRun.idle()
        // The confirm button is found through the form's own findViewById, not through
        // AppRun.latestDialog.
        form.findViewById<View>(R.id.btn_picker_confirm).performClick()
        AppRun.idle()
    }

    private fun pickTime(row: View) {
        AppRun.advance(1)
        row.performClick()
        AppRun.idle()
        // The time picker is confirmed as it opens, so the time posted is the picker's default.
        ServiceTab.tapInDialog("确定")
    }

    /** The owner fills the goods form from the board's + and publishes. */
    private fun postGoods(board: ServerVehicleCargoMutualAidActivity, goods: String, phone: String) {
        AppRun.advance(1)
        board.findViewById<View>(R.id.tv_action).performClick()
        AppRun.idle()
        ServiceTab.tapInDialog("发布货源")
        val form = AppRun.open(AppRun.awaitStarted(ServerGoodsPublishActivity::class.java)) as ServerGoodsPublishActivity
        // nothing filled in yet: no publishing
        assertFalse(form.binding.btnConfirm.isEnabled)
        // Each row the test taps must be laid out with a height above zero, because performClick
        // would still succeed on a row that takes no room on screen.
        assertTrue(listOf(form.binding.rlPacking, form.binding.rlReceiptArea, form.binding.rlReceiptTime).all { it.height > 0 })
        tapRow(form.window.decorView, "厢式")
        tapRow(form.window.decorView, "4.2m")
        // The packing row is clicked again on each try until the latest dialog is an OptionPicker,
        // and only then is it confirmed.
        AppRun.waitFor("the packing choices") {
            form.binding.rlPacking.performClick()
            AppRun.idle()
            AppRun.latestDialog() is OptionPicker
        }
        ServiceTab.tapInDialog("确定")
        form.binding.etGoodsName.setText(goods)
        pickArea(form, form.binding.rlReceiptArea)
        form.binding.etReceiptDetail.setText("中山东路1号")
        pickTime(form.binding.rlReceiptTime)
        pickArea(form, form.binding.rlDeliverArea)
        form.binding.etDeliverDetail.setText("汉中路2号")
        pickTime(form.binding.rlDeliverTime)
        form.binding.etDeliverPhone.setText(phone)
        // The receipt area is the first region the picker offers. The server record later has to
        // show the same choice as receiptAreaStr 玄武区 and deliverCity 320100.
        assertEquals("江苏省南京市玄武区", form.binding.tvReceiptArea.text.toString())
        assertTrue(form.binding.btnConfirm.isEnabled)
        form.binding.btnConfirm.performClick()
        ServiceTab.awaitToast("发布成功")
        // A successful publish shows the toast and then finishes the form by itself.
        assertTrue(form.isFinishing)
    }

    /**
     * This clicks the fifth bottom tab, then polls the nav host until its primary child is a
     * MineFragment whose view exists. After the wait succeeds, me is not null, so the !! below
     * holds.
     */
    private fun meTab(main: MainActivity): MineFragment {
        AppRun.advance(1)
        main.findViewById<View>(R.id.tab_home_5).performClick()
        var me: MineFragment? = null
        AppRun.waitFor("the me tab") {
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            me = host.childFragmentManager.primaryNavigationFragment as? MineFragment
            me?.view != null
        }
        return me!!
    }

    /** Logs out from the me tab's settings. */
    private fun logOut(main: MainActivity) {
        val settings = ServiceTab.tapAndOpen(meTab(main).binding.ivSetting, SettingActivity::class.java)
        settings.binding.logout.performClick()
        ServiceTab.tapInDialog("确定")
        // The log-out counts as done once the settings screen is finishing.
        AppRun.waitFor("the log-out") { settings.isFinishing }
    }

    /** Taps the form's row that shows [label], where a finger on the label lands. */
    private fun tapLabel(form: ServerCarPublishActivity, label: String) {
        AppRun.advance(1)
        AppRun.tap(ServiceTab.withText(form.window.decorView, label)!!)
    }

    /** A driver posts a truck through the form; 我的车源 lists it. */
    @Test
    fun truckPostedAndListedInMyTrucks() {
        val driver = ServiceTab.open(server, "13600136348")
        val board = ServiceTab.tapAndOpen(driver.fragment.binding.llCarGoodsHelp, ServerVehicleCargoMutualAidActivity::class.java)
        AppRun.advance(1)
        board.findViewById<View>(R.id.tv_action).performClick()
        AppRun.idle()
        ServiceTab.tapInDialog("发布车源")
        val form = AppRun.open(AppRun.awaitStarted(ServerCarPublishActivity::class.java)) as ServerCarPublishActivity
        tapRow(form.window.decorView, "平板")
        tapRow(form.window.decorView, "6.8m")
        tapLabel(form, "空闲周期")
        // The row is picked by its text 周三m inside the latest dialog, and the server later stores
        // startFreeWeek as 周三.
        ServiceTab.row(AppRun.latestDialog()!!.window!!.decorView, "周三m").performClick()
        ServiceTab.tapInDialog("确定")
        tapLabel(form, "空闲开始时间")
        ServiceTab.tapInDialog("确定")
        tapLabel(form, "空闲结束时间")
        ServiceTab.tapInDialog("确定")
        tapLabel(form, "所在地区")
        ServiceTab.tapInDialog("确定")
        tapLabel(form, "货运范围")
        ServiceTab.tapInDialog("确定")
        // Both free times take the pickers' defaults, and with those the end time reads 00:30.
        assertEquals("00:30", form.binding.tvEndTime.text.toString())
        assertTrue(form.binding.btnConfirm.isEnabled)
        form.binding.btnConfirm.performClick()
        ServiceTab.awaitToast("发布成功")
        // single throws when the driver has no post or more than one, so this also checks that
        // exactly one truck was posted. The lookup holds the lock on server.state.
        val posted = synchronized(server.state) { ServiceTab.service(server).posts.values.single { it.get("createUser").asLong == driver.user.id } }
        assertEquals("周三", posted.get("startFreeWeek").asString)
        board.finish()

        val help = ServiceTab.tapAndOpen(meTab(driver.main).binding.tvCarGoodsHelp, CarGoodsHelpActivity::class.java)
        // The tab at index 1 is the one that must list the truck, which is 我的车源.
        help.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        AppRun.waitFor("the truck in 我的车源") { "平板" in ServiceTab.texts(help) }
    }

    @Test
    fun goodsPostedFoundAndTakenByAnother() {
        val owner = ServiceTab.open(server, "13600136248")
        val ownBoard = ServiceTab.tapAndOpen(owner.fragment.binding.llCarGoodsHelp, ServerVehicleCargoMutualAidActivity::class.java)
        postGoods(ownBoard, "整车家电", "13600136248")
        val posted = synchronized(server.state) { ServiceTab.service(server).posts.values.single { it.get("goodsInfo").asString == "整车家电" } }
        assertEquals(owner.user.id, posted.get("createUser").asLong)
        assertEquals("320100", posted.get("deliverCity").asString)
        assertEquals("玄武区", posted.get("receiptAreaStr").asString)
        ownBoard.finish()
        logOut(owner.main)

        // another driver logs in on the phone, finds the goods on the board and takes them
        Accounts.register(server, "13600136048", ServiceTab.PASSWORD)
        // The second user is registered and given ServiceTab.VIN directly on the server before
        // signing in.
        CarRoutes.of(server).bindCar(server.state.usersByPhone.getValue("13600136048"), ServiceTab.VIN)
        // logIn runs on the owner's MainActivity, so the second user signs in on the same running
        // app after the log-out.
        val driver = ServiceTab.openTab(server, "13600136048", ServiceTab.logIn(owner.main, "13600136048"))
        val board = ServiceTab.tapAndOpen(driver.fragment.binding.llCarGoodsHelp, ServerVehicleCargoMutualAidActivity::class.java)
        AppRun.waitFor("the owner's goods on the board") { "整车家电" in ServiceTab.texts(board) }
        tapRow(board.window.decorView, "整车家电")
        val detail = AppRun.open(AppRun.awaitStarted(ServerGoodsSourceDetailActivity::class.java)) as ServerGoodsSourceDetailActivity
        AppRun.waitFor("the goods' detail") { detail.binding.tvGoodsInfo.text.startsWith("整车家电") }
        assertEquals("南京市 · 玄武区", detail.binding.tvStartAddress.text.toString())
        // For the second user the take-order button has to be visible.
        assertEquals(View.VISIBLE, detail.binding.btnReceiveOrder.visibility)
        AppRun.advance(1)
        detail.binding.btnReceiveOrder.performClick()
        ServiceTab.tapInDialog("确认")
        ServiceTab.awaitToast("接单成功")
        AppRun.awaitStarted(CarGoodsHelpActivity::class.java)
        val taken = synchronized(server.state) { ServiceTab.service(server).posts.values.single { it.get("goodsInfo").asString == "整车家电" } }
        // Taking the goods leaves currentFlag at 4 and records the second user's id as
        // receiptGoodsUser.
        assertEquals(4, taken.get("currentFlag").asInt)
        assertEquals(driver.user.id, taken.get("receiptGoodsUser").asLong)
    }
}
