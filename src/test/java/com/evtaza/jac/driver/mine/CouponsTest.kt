package com.evtaza.jac.driver.mine

import android.view.View
import com.evtaza.jac.driver.modules.mine.activity.MaintenanceCouponActivity
import com.evtaza.jac.driver.modules.mine.activity.MaintenanceCouponDetailActivity
import com.evtaza.jac.driver.modules.mine.activity.MyIndustrialCouponActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.MineRoutes
import standin.StandInServer

/**
 * The driver's coupons. Industrial (work-order) coupons and system coupons are listed; the goods
 * coupon list comes back AES-encrypted under the placeholder key YOUR_AES_KEY, which the app cannot use, so
 * that tab stays on its empty view although the server holds the coupons (the me tab's count is plain).
 */
@RunWith(RobolectricTestRunner::class)
class CouponsTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun couponsListed() {
        val phone = "13900139051"
        val me = MineTab.open(server, phone)
        AppRun.waitFor("the maintenance coupon count") { me.fragment.binding.tvWbqNum.text.toString() == "2" }

        val industrial = MineTab.tapAndOpen(me.fragment.binding.llCzz, MyIndustrialCouponActivity::class.java)
        MineTab.awaitText(industrial, "工时抵扣券")
        industrial.finish()

        val maintenance = MineTab.tapAndOpen(me.fragment.binding.llWbq, MaintenanceCouponActivity::class.java)
        // goods coupons, "待使用": the encrypted page cannot be read with the placeholder key
        AppRun.idle()
        val held = MineRoutes.of(server, server.state.usersByPhone.getValue(phone)).coupons.count { it.get("status").asString == "2601" }
        assertEquals(2, held)
        AppRun.waitFor("the goods coupons tab") { MineTab.texts(maintenance).none { it.startsWith("常规保养") } }

        // system coupons come back plain; the list cuts names to four characters
        maintenance.binding.viewPager.currentItem = 1
        MineTab.awaitText(maintenance, "新人保养....")
        assertEquals(View.VISIBLE, maintenance.binding.viewPager.visibility)

        // the welcome coupon's detail shows its number and draws its QR code
        MineTab.tapRow(maintenance, "新人保养....")
        val detail = AppRun.open(AppRun.awaitStarted(MaintenanceCouponDetailActivity::class.java)) as MaintenanceCouponDetailActivity
        val number = MineRoutes.of(server, me.user).coupons.single { it.has("cumId") }.get("cumNumber").asString
        assertEquals(number, detail.binding.tvCouponCode.text.toString())
        assertNotNull(detail.binding.ivQrCode.drawable)
    }
}
