/*
 * Opens the vehicle health overview for a driver with two trucks, runs the check on the truck with
 * plate 皖A·D1234, and reads the reported fault. The overview first shows 2 trucks and 0 faults.
 * Only after the check finishes and the overview is refreshed does it show 1 fault and 1 faulty
 * truck.
 */
package com.evtaza.jac.driver.service

import android.view.View
import com.evtaza.jac.driver.modules.server.activity.CarPhysicalExaminationActivity
import com.evtaza.jac.driver.modules.server.activity.VehicleCheckActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The driver runs a health check of the truck and reads the fault the truck reports. */
@RunWith(RobolectricTestRunner::class)
class HealthCheckTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun checkRunAndFaultShown() {
        // the first truck reports a wheel-speed sensor fault, the second none
        val driver = ServiceTab.open(server, "13600136044", ServiceTab.VIN, "LJ11PABD6P1000022")
        val overview = ServiceTab.tapAndOpen(driver.fragment.binding.llVehicleCheck, CarPhysicalExaminationActivity::class.java)
        ServiceTab.waitFor("both trucks") { overview.binding.tvCarNumber.text.toString() == "2" }
        assertEquals("0", overview.binding.tvFaultNumber.text.toString())

        val check = ServiceTab.tapAndOpen(ServiceTab.row(overview.window.decorView, "皖A·D1234"), VehicleCheckActivity::class.java)
        check.binding.btnCheck.performClick()
        // The clock is moved on by two before waiting, so the check's animation can run to its
        // end.
        AppRun.advance(2) // the check's animation
        AppRun.waitFor("the check's result") { check.binding.btnCheck.text.toString() == "重新体检" }
        AppRun.waitFor("the fault") { ServiceTab.texts(check).any { it.endsWith("C0035: 左前轮速传感器电路故障") } }
        assertEquals(View.VISIBLE, check.binding.llFaultContent.visibility)

        // the overview counts the fault once the check is done
        AppRun.advance(1)
        check.finish()
        // The overview is reloaded explicitly, and the fault count is checked only after this
        // refresh.
        overview.binding.refreshLayout.autoRefresh()
        ServiceTab.waitFor("the fault counted") { overview.binding.tvFaultNumber.text.toString() == "1" }
        assertEquals("1", overview.binding.tvFaultCarNumber.text.toString())
        // The overview lists the plate 皖A·F5678 as well.
        assertTrue(ServiceTab.texts(overview).contains("皖A·F5678"))
    }
}
