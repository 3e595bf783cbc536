package com.evtaza.jac.driver.service

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.order.activity.MaintenanceWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.server.activity.MaintenanceAppointmentActivity

import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The driver books maintenance at a station for a time slot and sees the work order. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceBookingTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    /** From the service tab's 维保预约 entry to the booking form of the first Hefei station. */
    private fun bookingForm(phone: String): Pair<ServiceTab.Driver, MaintenanceAppointmentActivity> {
        val driver = ServiceTab.open(server, phone)
        assertTrue(ServiceTab.withText(driver.fragment.binding.llMaintenanceAppointment, "维保预约") != null)
        val stations = ServiceTab.stations(driver.fragment.binding.llMaintenanceAppointment)
        val row = ServiceTab.row(stations.window.decorView, "合肥江淮重卡服务站")
        val form = ServiceTab.tapAndOpen(row.findViewById(R.id.btn_action), MaintenanceAppointmentActivity::class.java)
        AppRun.waitFor("the station on the form") { form.binding.tvStationName.text.toString() == "合肥江淮重卡服务站" }
        // the rows the driver taps hold their fields, so they take room on the screen
        assertTrue(form.binding.layoutSelectCar.height > 0 && form.binding.layoutServiceMode.height > 0)
        return driver to form
    }

    @Test
    fun bookedAtASlotAndOrderShown() {
        val (driver, form) = bookingForm("13600136040")

        // booked entry (the time row stays) and maintenance
        AppRun.advance(1)
        form.binding.layoutServiceMode.performClick()
        AppRun.idle()
        AppRun.latestDialog()!!.findViewById<View>(R.id.tv_door_to_door).performClick()
        form.binding.rgServiceType.check(R.id.rb_maintenance)

        // the truck, from the cars the server offers for booking
        AppRun.advance(1)
        form.binding.layoutSelectCar.performClick()
        AppRun.idle()
        val carList = ServiceTab.dialogWith(R.id.rv_car_list).findViewById<RecyclerView>(R.id.rv_car_list)
        AppRun.waitFor("the truck in the car list") { ServiceTab.withText(carList, "皖A·D1234") != null }
        ServiceTab.withText(carList, "皖A·D1234")!!.let { v ->
            var r: View = v
            while (r.parent !== carList) r = r.parent as View
            r.performClick()
        }
        AppRun.advance(1)
        AppRun.waitFor("the chosen truck") { form.binding.tvSelectedCar.text.toString().contains(ServiceTab.VIN) }

        // the first free slot the station offers
        form.binding.layoutSelectTime.performClick()
        AppRun.idle()
        val picker = ServiceTab.dialogWith(R.id.rv_time_list)
        val times = picker.findViewById<RecyclerView>(R.id.rv_time_list)
        val confirm = picker.findViewById<View>(R.id.btnConfirm)
        // past or booked slots only show a toast: the driver taps on until a free one is taken
        AppRun.waitFor("a free slot taken") {
            (0 until times.childCount).any { i ->
                times.getChildAt(i).performClick()
                AppRun.idle()
                confirm.isEnabled
            }
        }
        confirm.performClick()
        AppRun.idle()
        assertTrue(form.binding.tvSelectedTime.text.contains(":"))

        form.binding.etUserName.setText("张师傅")
        form.binding.btnSubmit.performClick()
        val detail = AppRun.open(AppRun.awaitStarted(MaintenanceWorkOrderDetailActivity::class.java)) as MaintenanceWorkOrderDetailActivity

        val order = ServiceTab.lastOrder(server, driver.user)
        assertEquals("ST001", order.get("stationId").asString)
        assertEquals("张师傅", order.get("name").asString)
        assertEquals(2, order.get("serviceType").asInt)
        AppRun.waitFor("the work order on screen") {
            detail.binding.tvWoCode.text.toString() == "工单编号  " + order.get("woCode").asString
        }
        assertEquals("待接单", detail.binding.tvWoStatus.text.toString())
        // not taken by the station yet: the driver may still cancel
        assertEquals(View.VISIBLE, detail.binding.tvCancel.visibility)
    }

    @Test
    fun formChecksWhatIsMissing() {
        val (driver, form) = bookingForm("13600136140")
        form.binding.btnSubmit.performClick()
        ServiceTab.awaitToast("请选择进店状态")

        AppRun.advance(1)
        form.binding.layoutServiceMode.performClick()
        AppRun.idle()
        AppRun.latestDialog()!!.findViewById<View>(R.id.tv_door_to_door).performClick()
        form.binding.btnSubmit.performClick()
        ServiceTab.awaitToast("请选择服务类型")

        form.binding.rgServiceType.check(R.id.rb_repair)
        form.binding.btnSubmit.performClick()
        ServiceTab.awaitToast("请选择预约车辆")
        // nothing reached the server
        assertTrue(ServiceTab.service(server).orders.values.none { it.get("userId").asString == driver.user.userId })
    }
}
