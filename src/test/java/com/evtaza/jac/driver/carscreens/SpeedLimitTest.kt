/*
 * Drives the remote speed-limit screen from the car tab and checks both sides of the exchange. The
 * screen's history starts empty, the owner switches the limit on and sets it with the seek bar,
 * and sends it. The test then reads the commands StandInServer recorded for the VIN and parses the
 * JSON that follows the action's prefix. Finally it polls the reloaded history dialog. The @After
 * stopKoin clears the global Koin context so the next test can start the app again.
 */
package com.evtaza.jac.driver.carscreens

import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.car.activity.SpeedLimitActivity
import com.evtaza.jac.driver.start.AppRun
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.CarRoutes
import standin.StandInServer

/** The owner limits the truck to 55 km/h with a signed command and finds the limit in its history. */
@RunWith(RobolectricTestRunner::class)
class SpeedLimitTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aSpeedLimitSentAndReadBack() {
        val tab = CarScreens.openCarTab(server, "13700137107")
        val screen = CarScreens.openFromTools(tab, "远程限速", SpeedLimitActivity::class.java)
        AppRun.idle()
        // no limit yet: nothing in the history
        screen.findViewById<View>(R.id.history).performClick()
        // With no records, the history button shows only a toast and opens no dialog; once a
        // record exists it opens a dialog, which the last check reads.
        assertEquals("暂无设置记录", ShadowToast.getTextOfLatestToast())

        val limit = screen.findViewById<Switch>(R.id.switck)
        limit.performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.set).visibility)
        screen.findViewById<SeekBar>(R.id.seek_bar).progress = 50
        assertEquals("55km/h", CarScreens.text(screen, R.id.speed))
        screen.findViewById<View>(R.id.set).performClick()
        CarScreens.runUntil("the signed command's result", step = 2) { ShadowToast.getTextOfLatestToast() == "车控成功" }

        // the truck took a signed 2108 command with the limit
        val sent = CarRoutes.of(server).commands.filter { it.vin == CarScreens.VIN && it.action.startsWith("2108 ") }
        // Exactly one matching command is expected, so a retried or duplicate send fails here.
        assertEquals(1, sent.size)
        assertTrue(sent.single().accepted)
        assertEquals("signed", sent.single().kind)
        val command = JsonParser.parseString(sent.single().action.removePrefix("2108 ")).asJsonObject
        // The payload is expected to carry limSpeed 1 and limSpeedRange 55, the same value the
        // speed label showed for progress 50.
        assertEquals(1, command.get("limSpeed").asInt)
        assertEquals(55, command.get("limSpeedRange").asInt)

        // the history the screen reloads shows the limit
        CarScreens.runUntil("the limit in the history") {
            // The history is reloaded on each tap, so the tap sits inside the wait and is repeated
            // until the newest dialog contains the 55km/h record.
            screen.findViewById<View>(R.id.history).performClick()
            AppRun.latestDialog()?.let { CarScreens.withText(it.window!!.decorView, "55km/h") } != null
        }
        assertTrue(limit.isChecked)
    }
}
