package com.evtaza.jac.driver.service

import android.view.View
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.order.activity.MaintenanceWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.order.activity.OrderPayActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The station adds the expenses of a booked order; the driver confirms them, pays with points and
 * reviews the station.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderSettleTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    /** The driver's booked order, taken by the station, with one round of expenses to confirm. */
    private fun orderWithExpenses(phone: String): Pair<ServiceTab.Driver, MaintenanceWorkOrderDetailActivity> {
        val driver = ServiceTab.open(server, phone)
        // booked tries 08:30 at ST001 on days 1 to 60 and returns the first woCode that the server
        // accepts.
        val woCode = ServiceTab.booked(server, driver.user)
        val station = ServiceTab.service(server)
        // The station's steps run in a station's working order: accept, receive the truck, then
        // add expenses.
        station.stationAccepts(woCode, "站长")
        station.stationReceives(woCode)
        // The labour of 120 and 80 plus the material of 180 and 60 makes the 440 total checked at
        // the cashier.
        station.stationAddsExpenses(woCode, listOf(
            ServiceTab.expense("更换机油", "120", "180"),
            ServiceTab.expense("更换机油滤清器", "80", "60")
        ))
        // the service tab's work order card leads to the order
        driver.fragment.binding.refreshLayout.isRefreshing = true
        // The card was loaded when the tab opened, before this booking existed, so the work order
        // is fetched again.
        driver.fragment.viewModel.getWorkOrder()
        AppRun.waitFor("the work order card") { driver.fragment.binding.layoutWorkOrder.visibility == View.VISIBLE }
        val detail = ServiceTab.tapAndOpen(driver.fragment.binding.layoutWorkOrder, MaintenanceWorkOrderDetailActivity::class.java)
        // tvConfirm shows only once an expense round awaits the driver.
        AppRun.waitFor("the expenses to confirm") { detail.binding.tvConfirm.visibility == View.VISIBLE }
        return driver to detail
    }

    @Test
    fun expensesConfirmedPaidWithPointsAndReviewed() {
        val (driver, detail) = orderWithExpenses("13600136042")
        // The newest order of this user on the server is the one that was booked in setup.
        val woCode = ServiceTab.lastOrder(server, driver.user).get("woCode").asString

        AppRun.advance(1)
        detail.binding.tvConfirm.performClick()
        AppRun.idle()
        // The confirmation dialog's button sends the confirmation. Only after that does the pay
        // button appear.
        AppRun.latestDialog()!!.findViewById<View>(R.id.btnConfirm).performClick()
        AppRun.waitFor("the pay button") { detail.binding.tvPay.visibility == View.VISIBLE }

        AppRun.advance(1)
        detail.binding.tvPay.performClick()
        // The start intent is kept so the pay result can be returned against it later.
        val payIntent = AppRun.awaitStarted(OrderPayActivity::class.java)
        val pay = AppRun.open(payIntent) as OrderPayActivity
        // 440 in all, 20 off the labour, the welcome points (100 = 1 yuan) taken by default
        AppRun.waitFor("the cashier's amounts") { pay.binding.tvTotalAmount.text.toString() == "440.00元" }
        // 440.00 minus 20 off the labour minus 1.00 from points gives 419.00.
        assertEquals("419.00", pay.binding.tvPaymentAmount.text.toString())
        assertEquals("1.00元", pay.binding.tvDeductibleAmount.text.toString())
        // A positive height means the points row is laid out and not collapsed.
        assertTrue(pay.binding.rlPointsDeduction.height > 0)
        val pointsBefore = ServiceTab.service(server).pointsOf(driver.user)
        pay.binding.btnConfirmPay.performClick()
        ServiceTab.awaitToast("支付成功")
        // The server takes exactly the 100 points worth 1.00.
        assertEquals(pointsBefore - 100, ServiceTab.service(server).pointsOf(driver.user))
        assertEquals(140, ServiceTab.lastOrder(server, driver.user).get("woStatus").asInt)

        // No activity returns a result by itself here, so the pay success is delivered to the
        // detail screen as if the cashier had finished.
        shadowOf(detail).receiveResult(payIntent, OrderPayActivity.RESULT_PAY_SUCCESS, null)
        AppRun.waitFor("the review button") { detail.binding.tvEvaluate.visibility == View.VISIBLE }
        AppRun.advance(1)
        detail.binding.tvEvaluate.performClick()
        AppRun.idle()
        val review = AppRun.latestDialog()!!
        // The fifth star is what the server stores as wholeStar "5".
        review.findViewById<View>(R.id.iv_star_5).performClick()
        review.findViewById<View>(R.id.tv_confirm).performClick()
        ServiceTab.awaitToast("评价成功")

        val order = ServiceTab.lastOrder(server, driver.user)
        assertEquals(woCode, order.get("woCode").asString)
        assertEquals("已完成", order.get("woStatusValue").asString)
        assertEquals("5", order.get("wholeStar").asString)
        // After a review, the evaluate button is hidden.
        AppRun.waitFor("the review time") { detail.binding.tvEvaluate.visibility == View.GONE }
    }

    @Test
    fun refusedExpensesNeedAReason() {
        val (driver, detail) = orderWithExpenses("13600136142")
        AppRun.advance(1)
        detail.binding.tvRefuse.performClick()
        AppRun.idle()
        val refuse = AppRun.latestDialog()!!
        // no reason chosen: the dialog says so and stays
        refuse.findViewById<View>(R.id.btnConfirm).performClick()
        ServiceTab.awaitToast("请选择拒绝原因")
        // the reason the driver taps is the one the server gets
        ServiceTab.withText(refuse.window!!.decorView, "服务站态度不好")!!.performClick()
        refuse.findViewById<View>(R.id.btnConfirm).performClick()
        ServiceTab.awaitToast("操作成功")

        val order = ServiceTab.lastOrder(server, driver.user)
        // The refusal leaves statusCode null, and index 0 is the single round added in setup.
        assertTrue(order.get("statusCode").isJsonNull)
        val round = order.getAsJsonArray("projectList")[0].asJsonObject
        assertEquals(1, round.get("isRefused").asInt)
        assertEquals("服务站态度不好", round.get("refusalReasonType").asString)
        // The confirm and refuse actions go away once the round is refused.
        AppRun.waitFor("no confirm/refuse any more") { detail.binding.llAction.visibility == View.GONE }
        // isShown is false for either button while its parent is gone.
        assertFalse(detail.binding.tvConfirm.isShown || detail.binding.tvRefuse.isShown)
    }
}
