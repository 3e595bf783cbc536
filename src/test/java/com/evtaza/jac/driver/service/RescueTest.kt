package com.evtaza.jac.driver.service

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.order.activity.RescueWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.server.activity.EmergencyRescueActivity
import com.evtaza.jac.driver.modules.server.activity.LocationActivity
import com.evtaza.jac.driver.modules.server.activity.ServiceStationActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** J41: the driver asks a station for rescue at the truck's position and follows the rescue truck. */
@RunWith(RobolectricTestRunner::class)
class RescueTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    /** The phone's GPS reports a fix at the given place. */
    private fun phoneAt(lat: Double, lon: Double) {
        val lm = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            accuracy = 5f
            time = System.currentTimeMillis()
        })
    }

    private fun rescueForm(phone: String): Pair<ServiceTab.Driver, EmergencyRescueActivity> {
        phoneAt(31.8206, 117.2272)
        val driver = ServiceTab.open(server, phone)
        val stations = ServiceTab.tapAndOpen(driver.fragment.binding.llEmergencyRescue, ServiceStationActivity::class.java)
        val row = ServiceTab.row(stations.window.decorView, "合肥江淮重卡服务站")
        val form = ServiceTab.tapAndOpen(row.findViewById(R.id.btn_action), EmergencyRescueActivity::class.java)
        return driver to form
    }

    @Test
    fun rescueRequestedAndTruckFollowed() {
        val (driver, form) = rescueForm("13600136041")

        // the place, picked on the location page
        val pick = ServiceTab.tapAndOpen(form.binding.llGotoLocation, LocationActivity::class.java)
        AppRun.waitFor("the located place") { (pick.binding.rvPoi.adapter?.itemCount ?: 0) > 0 }
        pick.binding.btnConfirm.performClick()
        shadowOf(form).receiveResult(
            shadowOf(form).peekNextStartedActivityForResult()?.intent ?: android.content.Intent(),
            android.app.Activity.RESULT_OK, shadowOf(pick).resultIntent
        )
        AppRun.waitFor("the rescue address") { form.binding.tvRescueAddress.text.isNotEmpty() }

        // the truck
        AppRun.advance(1)
        form.binding.layoutSelectCar.performClick()
        AppRun.idle()
        val carList = AppRun.latestDialog()!!.findViewById<RecyclerView>(R.id.rv_car_list)
        AppRun.waitFor("the truck in the car list") { ServiceTab.withText(carList, "皖A·D1234") != null }
        var r: View = ServiceTab.withText(carList, "皖A·D1234")!!
        while (r.parent !== carList) r = r.parent as View
        r.performClick()
        AppRun.advance(1)

        form.binding.etUserName.setText("李师傅")
        form.binding.etFaultDescription.setText("发动机无法启动")
        form.binding.btnSubmit.performClick()
        val detail = AppRun.open(AppRun.awaitStarted(RescueWorkOrderDetailActivity::class.java)) as RescueWorkOrderDetailActivity

        val order = ServiceTab.lastOrder(server, driver.user)
        assertEquals(22, order.get("woType").asInt)
        assertEquals("发动机无法启动", order.get("userComment").asString)
        assertEquals(31.8206, order.get("carLat").asString.toDouble(), 1e-4)

        // the station sends its rescue truck, which reports where it is on the way
        val woCode = order.get("woCode").asString
        ServiceTab.service(server).stationAccepts(woCode, "救援一组")
        ServiceTab.service(server).rescueTruckAt(woCode, 31.8450, 117.3010)
        ServiceTab.service(server).rescueTruckAt(woCode, 31.8300, 117.2600)
        ServiceTab.service(server).rescueTruckAt(woCode, 31.8206, 117.2272)
        detail.binding.refreshLayout.autoRefresh()
        AppRun.waitFor("the rescue route") { detail.binding.trajectoryView.tvDistance.text.startsWith("共计") }
        assertTrue(detail.binding.trajectoryView.tvStartAddress.text.contains("东流路"))
        assertEquals("救援车已出发", detail.binding.tvWoStatus.text.toString())
    }

    @Test
    fun formNeedsAPlaceAndATruck() {
        val (driver, form) = rescueForm("13600136141")
        form.binding.btnSubmit.performClick()
        ServiceTab.awaitToast("请选择救援地址")
        assertTrue(ServiceTab.service(server).orders.values.none { it.get("userId").asString == driver.user.userId })
    }
}
