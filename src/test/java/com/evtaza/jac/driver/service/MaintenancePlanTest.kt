/*
 * Goes through the driving assistant. On the first tab it reads the mileage reminder. On the
 * custom tab it opens the add form, picks the first vehicle and every maintenance item, submits,
 * and checks the plan record on the server. The form's result is handed back to the assistant
 * through Robolectric, the list reloads, and the plan is opened and deleted, which leaves the
 * server's plans empty.
 */
package com.evtaza.jac.driver.service

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.server.activity.AddCustomMaintenanceActivity
import com.evtaza.jac.driver.modules.server.activity.CustomMaintenanceDetailActivity
import com.evtaza.jac.driver.modules.server.activity.DrivingAssistantActivity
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

/** The driver reads the truck's maintenance reminder and adds, then removes, a custom plan. */
@RunWith(RobolectricTestRunner::class)
class MaintenancePlanTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun reminderShownAndCustomPlanAddedAndRemoved() {
        val driver = ServiceTab.open(server, "13600136045")
        // In the reminder check that follows, 20000 − 12680.5 = 7319.5, so the figure shown may
        // round either way; either 7319 or 7320 passes.
        val assistant = ServiceTab.tapAndOpen(driver.fragment.binding.llDrivingAssistant, DrivingAssistantActivity::class.java)
        // 12680.5 km driven, every 20000 km: 7320 km to the next maintenance
        ServiceTab.waitFor("the reminder") { ServiceTab.texts(assistant).any { it.contains("7319") || it.contains("7320") } }

        assistant.binding.tabLayout.getTabAt(1)!!.select()
        AppRun.idle()
        var addButton: View? = null
        // The add button is searched for only among visible views, and the search is repeated
        // until the custom tab's page shows it.
        AppRun.waitFor("the custom tab's add button") {
            addButton = ServiceTab.visible(assistant.window.decorView, R.id.tv_add_custom)
            addButton != null
        }
        val add = ServiceTab.tapAndOpen(addButton!!, AddCustomMaintenanceActivity::class.java)
        // nothing chosen yet: no submit
        assertFalse(add.binding.btnSubmit.isEnabled)
        assertTrue(add.binding.llSelectVehicle.height > 0 && add.binding.llSelectMaintenanceItem.height > 0)

        val vehicles = ServiceTab.tapForDialog(add.binding.llSelectVehicle, R.id.rvVehicle).findViewById<RecyclerView>(R.id.rvVehicle)
        AppRun.waitFor("the truck to choose") { vehicles.childCount > 0 }
        // The first child of the list is the first vehicle offered.
        vehicles.getChildAt(0).performClick()
        AppRun.idle()

        add.binding.etLabel.setText("换季保养")
        // With the mileage option checked, the 30000 entered is stored on the server as
        // maintainDescribe.
        add.binding.rbMileage.isChecked = true
        add.binding.etPromptValue.setText("30000")
        val items = ServiceTab.tapForDialog(add.binding.llSelectMaintenanceItem, R.id.rvMaintenanceItems)
        AppRun.waitFor("the maintenance items") { items.findViewById<RecyclerView>(R.id.rvMaintenanceItems).childCount > 0 }
        // Select-all picks every item offered, and the plan on the server then holds 5 items.
        items.findViewById<View>(R.id.cbSelectAll).performClick()
        items.findViewById<View>(R.id.btnConfirm).performClick()
        AppRun.idle()
        // Submit is waited for rather than asserted, because it turns enabled only after the
        // chosen items have been applied.
        AppRun.waitFor("submit allowed") { add.binding.btnSubmit.isEnabled }
        add.binding.btnSubmit.performClick()
        AppRun.waitFor("the plan on the server") { ServiceTab.service(server).plans.isNotEmpty() }
        // single throws unless exactly one plan exists on the server.
        val plan = ServiceTab.service(server).plans.values.single()
        assertEquals("换季保养", plan.get("maintainName").asString)
        assertEquals("30000", plan.get("maintainDescribe").asString)
        assertEquals(5, plan.getAsJsonArray("maintainItemList").size())

        // the form closes with its result; the list takes it and reloads
        AppRun.waitFor("the form closed") { add.isFinishing }
        // The finished form's intent and result code are handed to the assistant through
        // ShadowActivity.receiveResult, and the reload checked next depends on that delivery.
        shadowOf(assistant).receiveResult(add.intent, shadowOf(add).resultCode, null)
        ServiceTab.waitFor("the plan in the list") { "换季保养" in ServiceTab.texts(assistant) }
        val detail = ServiceTab.tapAndOpen(ServiceTab.row(assistant.window.decorView, "换季保养"), CustomMaintenanceDetailActivity::class.java)
        ServiceTab.waitFor("the plan's items") { "更换机油" in ServiceTab.texts(detail) }
        AppRun.advance(1)
        detail.binding.btnDelete.performClick()
        AppRun.idle()
        ServiceTab.tapInDialog("确定")
        // Confirming the removal finishes the detail screen, and only then is the server's plan
        // list checked.
        AppRun.waitFor("the detail closed on the removal") { detail.isFinishing }
        assertTrue(ServiceTab.service(server).plans.isEmpty())
    }
}
