package com.evtaza.jac.driver.car

import android.view.View
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.ota.activity.OtaUPdateCenterActivity
import com.evtaza.jac.driver.modules.ota.activity.UpgradeRecordActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.CarRoutes
import standin.StandInServer

/** The car tab offers the truck's new software; the owner upgrades now, sees the result and finds it among the records. */
@RunWith(RobolectricTestRunner::class)
class OtaUpgradeTest {

    private val server: StandInServer = AppRun.server
    private val vin = "LJ11KBBC9P1000044"
    private val content = "1. 优化续航里程估算\n2. 提升远程控车响应速度"

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun upgradeConfirmedAndItsResultShown() {
        val owner = CarTab.openAsOwner(server, "13700137014", vin)

        // the offer names the new software; the owner upgrades now and confirms
        CarTab.runUntil("the upgrade offer") {
            AppRun.latestDialog()?.window?.decorView?.let { CarTab.withText(it, "立即升级") } != null
        }
        CarTab.requireDialogText(content)
        CarTab.tapInDialog("立即升级")
        CarTab.tapInDialog("是,我要升级")

        // the truck reports its progress every 2 s until the upgrade ends
        CarTab.runUntil("the upgrade result", step = 2) {
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            popup?.isShowing == true &&
                popup.contentView.findViewById<TextView>(R.id.tv_upgrade_content)?.text?.toString() == content
        }
        val routes = CarRoutes.of(server)
        assertEquals("V1.1.0", routes.softwareVersion(vin))
        assertEquals(listOf("升级成功 V1.1.0"), routes.upgradeRecords(vin).map { it.get("results").asString })

        // OTA升级 → 记录: the upgrade records list it
        var ota: TextView? = null
        CarTab.runUntil("OTA升级") { ota = CarTab.withText(owner.fragment.binding.vechileWisdomView, "OTA升级"); ota != null }
        AppRun.tap(ota!!)
        val centre = AppRun.open(AppRun.awaitStarted(OtaUPdateCenterActivity::class.java))
        AppRun.advance(1)
        centre.findViewById<View>(R.id.tv_record).performClick()
        val records = AppRun.open(AppRun.awaitStarted(UpgradeRecordActivity::class.java))
        AppRun.waitFor("the upgrade record") { "升级成功 V1.1.0" in AppRun.screenTexts(records) }
    }
}
