package com.evtaza.jac.driver.carscreens

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.car.activity.KTReservationFunctionActivity
import com.evtaza.jac.driver.modules.car.dialog.SelectDateTimeDialog
import com.evtaza.jac.driver.start.AppRun
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.CarScreenRoutes
import standin.StandInServer

/** The owner books the truck's heating for tomorrow; the booking is kept and shown, then cancelled. */
@RunWith(RobolectricTestRunner::class)
class ReservationTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun heatingBookedForTomorrowAndCancelled() {
        val tab = CarScreens.openCarTab(server, "13700137106")
        val routes = CarScreenRoutes.of(server)
        // a charge is booked two days ahead at 08:00
        val charge = LocalDate.now().plusDays(2).toString() + " 08:00"
        routes.appointments[CarScreens.VIN] = com.google.gson.JsonObject().apply {
            addProperty("appointmentCharging", "1"); addProperty("appointmentChargingDateTime", charge) }

        val screen = CarScreens.openFromTools(tab, "预约管理", KTReservationFunctionActivity::class.java)
        val heating = screen.findViewById<Switch>(R.id.open_switch)
        CarScreens.runUntil("the heating card") { screen.findViewById<View>(R.id.hot_view).isShown }
        assertEquals(false, heating.isChecked)

        // the switch opens the time picker: the owner picks tomorrow at its first offered time
        screen.findViewById<View>(R.id.open_switch_button).performClick()
        AppRun.idle()
        val picker = AppRun.latestDialog()!!
        picker.findViewById<ViewGroup>(R.id.date_menu).getChildAt(1).performClick()
        picker.findViewById<View>(R.id.submit).performClick()
        CarScreens.runUntil("the heating booked") { heating.isChecked }

        val booked = routes.appointments.getValue(CarScreens.VIN)
        assertEquals("1", booked.get("appointmentStatus").asString)
        val time = LocalDateTime.parse(booked.get("appointmentTime").asString, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
        assertTrue(time.toLocalDate().isAfter(LocalDate.now()))
        assertEquals(booked.get("appointmentTime").asString, CarScreens.text(screen, R.id.select_date_value))

        // switched off again: the booking is cancelled on the server
        AppRun.advance(1) // taps closer than 500 ms apart are ignored
        screen.findViewById<View>(R.id.open_switch_button).performClick()
        CarScreens.runUntil("the heating cancelled") { !heating.isChecked }
        assertEquals("0", routes.appointments.getValue(CarScreens.VIN).get("appointmentStatus").asString)

        // the charge picker opens on the booked charge's own day and time
        screen.findViewById<View>(R.id.select_power_date).performClick()
        AppRun.idle()
        val picker2 = AppRun.latestDialog() as SelectDateTimeDialog
        assertEquals(charge, picker2.selectedDate + " " + picker2.selectedTime)
    }
}
