package com.evtaza.jac.driver.service

import android.view.View
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.order.activity.RescueWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.server.activity.EmergencyRescueActivity
import com.evtaza.jac.driver.modules.server.activity.LocationActivity
import com.evtaza.jac.driver.start.AppRun
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * The driver asks a station for rescue and follows the rescue truck. The AMap SDK of this build has no
 * key (placeholder keys stay), so it refuses to locate (code 10): the location page says so and the form
 * cannot be sent; the request below is the one the app sends from a located phone.
 */
@RunWith(RobolectricTestRunner::class)
class RescueTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun rescueRequestedAndTruckFollowed() {
        val driver = ServiceTab.open(server, "13600136041")
        val car = synchronized(server.state) { driver.user.cars.first() }
        val request = JsonObject().apply {
            addProperty("appoUserName", "李师傅")
            addProperty("appoUserPhone", driver.user.phone)
            addProperty("carId", car.get("carId").asString)
            addProperty("carLat", "31.8206")
            addProperty("carLon", "117.2272")
            addProperty("carLocation", "安徽省合肥市包河区东流路100号")
            addProperty("stationId", "ST001")
            addProperty("userComment", "发动机无法启动")
        }
        val sent = ServiceTab.send(server, driver.user, ServiceTab.RESCUE_PATH, request)
        assertEquals(200, sent.get("resultCode").asInt)
        val order = ServiceTab.lastOrder(server, driver.user)
        assertEquals(22, order.get("woType").asInt)

        // the station sends its rescue truck
        val woCode = order.get("woCode").asString
        ServiceTab.service(server).stationAccepts(woCode, "救援一组")
        ServiceTab.service(server).rescueTruckAt(woCode, 31.8450, 117.3010)

        // the service tab's work order card leads to the rescue order
        driver.fragment.viewModel.getWorkOrder()
        AppRun.waitFor("the work order card") { driver.fragment.binding.layoutWorkOrder.visibility == View.VISIBLE }
        val detail = ServiceTab.tapAndOpen(driver.fragment.binding.layoutWorkOrder, RescueWorkOrderDetailActivity::class.java)
        AppRun.waitFor("the order's state") { detail.binding.tvWoStatus.text.toString() == "救援车已出发" }

        // the truck reports where it is on the way; the driver pulls to refresh
        ServiceTab.service(server).rescueTruckAt(woCode, 31.8300, 117.2600)
        ServiceTab.service(server).rescueTruckAt(woCode, 31.8206, 117.2272)
        detail.binding.refreshLayout.autoRefresh()
        ServiceTab.waitFor("the rescue route") { detail.binding.trajectoryView.tvDistance.text.startsWith("共计") }
        assertTrue(detail.binding.trajectoryView.tvStartAddress.text.contains("东流路"))
    }

    @Test
    fun formNeedsAPlace() {
        val driver = ServiceTab.open(server, "13600136141")
        val stations = ServiceTab.stations(driver.fragment.binding.llEmergencyRescue)
        val row = ServiceTab.row(stations.window.decorView, "合肥江淮重卡服务站")
        val form = ServiceTab.tapAndOpen(row.findViewById(R.id.btn_action), EmergencyRescueActivity::class.java)

        // the location page: the SDK's failure is shown, no place to pick
        ServiceTab.awaitLocated()
        val pick = ServiceTab.tapAndOpen(form.binding.llGotoLocation, LocationActivity::class.java)
        ServiceTab.waitFor("the locating failure") { pick.binding.tvEmpty.text.startsWith("定位失败") }
        pick.binding.btnConfirm.performClick()
        ServiceTab.awaitToast("请选择救援位置")

        form.binding.btnSubmit.performClick()
        ServiceTab.awaitToast("请选择救援地址")
        assertTrue(ServiceTab.service(server).orders.values.none { it.get("userId").asString == driver.user.userId })
    }
}
