/*
 * Exercises the refrigerated-box screen opened from the car tab's tools. It checks each action on
 * screen against the box record the server keeps for CarScreens.VIN. The first test switches the
 * box on, sets a new target, then opens the history and fault lists. The second checks that
 * defrost is refused while the machine is off. Both tests use the same VIN, so the second switches
 * the box off first if it finds it running.
 */
package com.evtaza.jac.driver.carscreens

import android.view.View
import android.widget.NumberPicker
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.car.activity.KTColdMonitoringActivity
import com.evtaza.jac.driver.modules.car.activity.KTColdMonitoringHistoryActivity
import com.evtaza.jac.driver.modules.car.activity.KTColdMonitoringMalfunctionActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.CarScreenRoutes
import standin.StandInServer

/** The owner switches the refrigerated box on, sets it to -15℃, and looks at its history and faults. */
@RunWith(RobolectricTestRunner::class)
class ColdBoxTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun theBoxSwitchedOnSetAndItsHistoryShown() {
        val tab = CarScreens.openCarTab(server, "13700137108")
        val box = CarScreenRoutes.of(server).coldBox(CarScreens.VIN)

        val screen = CarScreens.openFromTools(tab, "冷链监控", KTColdMonitoringActivity::class.java)
        // Waiting for the reported 18.5℃ ensures the screen has loaded the box state before the
        // switch is read.
        CarScreens.runUntil("the box's state") { CarScreens.text(screen, R.id.cold_temperature) == "18.5℃" }
        // The machine starts switched off.
        assertEquals(false, screen.findViewById<Switch>(R.id.open_switch).isChecked)

        // switched on at the set -10℃: the box reports it is cooling to it
        screen.findViewById<View>(R.id.open_switch_button).performClick()
        CarScreens.runUntil("the machine on") { screen.findViewById<Switch>(R.id.open_switch).isChecked }
        assertEquals(1, box.get("switchStatus").asInt)
        // Dismisses the notice so that the temperature setting can be tapped next.
        CarScreens.tapInDialog("确定") // "done" notice

        // a new target of -15℃
        screen.findViewById<View>(R.id.heat_setting).performClick()
        AppRun.idle()
        val select = AppRun.latestDialog()!!
        // Index 0 is 30℃ and each step is one degree lower, so index 45 gives 30 - 45 = -15℃.
        select.findViewById<NumberPicker>(R.id.picker).value = 45 // 30℃ down to -30℃: "-15℃"
        select.findViewById<View>(R.id.ok).performClick()
        CarScreens.runUntil("the new target") { CarScreens.text(screen, R.id.heat_value) == "-15℃" }
        // The server stores the new target as the integer -15.
        assertEquals(-15, box.get("temperature").asInt)

        // the temperature history: the session just started and the earlier ones
        screen.findViewById<View>(R.id.heat_history).performClick()
        val history = AppRun.open(AppRun.awaitStarted(KTColdMonitoringHistoryActivity::class.java))
        val sessions = history.findViewById<RecyclerView>(R.id.rec_list)
        // Three sessions in total: the one just started and two earlier ones.
        CarScreens.runUntil("the sessions") { sessions.adapter?.itemCount == 3 }
        // Finishing the history screen brings the monitoring screen back, so its malfunction
        // button can be tapped.
        history.finish()

        // the faults the box reported
        screen.findViewById<View>(R.id.malfunction).performClick()
        val faults = AppRun.open(AppRun.awaitStarted(KTColdMonitoringMalfunctionActivity::class.java))
        val list = faults.findViewById<RecyclerView>(R.id.list)
        // The expected count is read from the box record, so the test follows whatever faults the
        // server holds.
        CarScreens.runUntil("the faults") { list.adapter?.itemCount == box.getAsJsonArray("faults").size() }
    }

    @Test
    fun defrostNeedsTheMachineRunning() {
        val tab = CarScreens.openCarTab(server, "13700137110")
        val box = CarScreenRoutes.of(server).coldBox(CarScreens.VIN)
        val screen = CarScreens.openFromTools(tab, "冷链监控", KTColdMonitoringActivity::class.java)
        // Waits for a real reading: a text ending in ℃ that is not the --℃ placeholder.
        CarScreens.runUntil("the box's state") { CarScreens.text(screen, R.id.cold_temperature).endsWith("℃") && CarScreens.text(screen, R.id.cold_temperature) != "--℃" }
        if (screen.findViewById<Switch>(R.id.open_switch).isChecked) {
            // left running by an earlier run: the owner switches it off first
            screen.findViewById<View>(R.id.open_switch_button).performClick()
            CarScreens.runUntil("the machine off") { !screen.findViewById<Switch>(R.id.open_switch).isChecked }
        }
        // The defrost count before the tap; if it is unchanged afterwards, no defrost reached the
        // server.
        val defrosts = box.get("defrostCount").asInt
        screen.findViewById<View>(R.id.defrost).performClick()
        AppRun.idle()
        // The expected text comes from the app's own string resource, so it matches whatever
        // wording the resource has.
        assertEquals(screen.getString(R.string.open_cold_machine_first), ShadowToast.getTextOfLatestToast())
        assertEquals(defrosts, box.get("defrostCount").asInt)
    }
}
