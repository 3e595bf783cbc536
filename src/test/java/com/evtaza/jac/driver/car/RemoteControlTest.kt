/*
 * Checks remote door control on the car tab through the control-password dialog, for two trucks
 * bound to different owners. setControlPassword stores the password on the server over HTTP with
 * the owner's token. The tab then picks the password up as its opcode on a refresh, so the refresh
 * must come after the password is set. enterPassword waits for the dialog, types the password and
 * confirms it. Each test then compares the commands and the lock state recorded by the routes. The
 * first test also checks that a wrong password sends nothing. The second checks that the
 * new-gateway truck gets one signed lock command that the server accepted.
 */
package com.evtaza.jac.driver.car

import android.view.View
import android.widget.EditText
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.start.AppRun
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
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

/** Unlocking over the network after the control password; a wrong password sends nothing. */
@RunWith(RobolectricTestRunner::class)
class RemoteControlTest {

    private val server: StandInServer = AppRun.server
    private val vin = "LJ11KBBC7P1000033"

    @After
    fun stopApp() {
        stopKoin()
    }

    /** The owner set the 6-digit control password beforehand (as on another phone). */
    private fun setControlPassword(phone: String, password: String) {
        // getValue throws when no user has this phone, so the password can only be set after the
        // owner has been opened.
        val token = server.state.usersByPhone.getValue(phone).token
        // The password goes as the opcode query parameter of a POST with no body, authorised by
        // the token header.
        val request = HttpRequest.newBuilder(URI.create(server.url() + "/api/driver/v2/remoteOpcode?opcode=$password"))
            .header("token", token).POST(HttpRequest.BodyPublishers.noBody()).build()
        val reply = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
        // The reply serves as the assertion message, so a failure shows what the server answered.
        assertTrue(reply, reply.contains("\"resultCode\":200"))
    }

    private fun enterPassword(password: String) {
        var field: EditText? = null
        AppRun.waitFor("the control password dialog") {
            // Reads the latest dialog on each pass; field stays null until a dialog containing
            // et_pwd is showing.
            field = AppRun.latestDialog()?.findViewById(R.id.et_pwd)
            field != null
        }
        field!!.setText(password)
        AppRun.latestDialog()!!.findViewById<View>(R.id.btn_confirm).performClick()
        AppRun.idle()
    }

    @Test
    fun unlockAfterTheControlPasswordAndAWrongPasswordRefused() {
        val phone = "13700137012"
        val routes = CarRoutes.of(server)
        val owner = CarTab.openAsOwner(server, phone, vin)
        // The password is set after the tab has opened, so the tab only learns it through the
        // refresh below.
        setControlPassword(phone, "135790")
        val tab = owner.fragment
        // the password comes with the user info the tab loads on refresh
        tab.binding.refreshLayout.autoRefresh()
        CarTab.runUntil("the truck's locked state and the password") {
            // Both must hold before tapping: the truck shows as locked, and the refresh has
            // delivered the password.
            tab.currentRemoteControlActiveItems.contains("车门闭锁") && tab.opcode == "135790"
        }

        // a wrong password: the tries left are shown and nothing reaches the truck
        CarTab.tapControl(owner, "车门解锁")
        enterPassword("000000")
        // One wrong entry leaves 4 tries.
        CarTab.requireDialogText("密码错误，您还可以尝试 4 次")
        assertTrue(routes.commands.none { it.vin == vin })
        // The truck's lLockState is still "1", the locked value; after the right password it reads
        // "0".
        assertEquals("1", routes.state(vin).get("lLockState").asString)
        CarTab.tapInDialog("确定")

        // the right password: the command goes out, its result is polled, the truck reports unlocked
        CarTab.tapControl(owner, "车门解锁")
        enterPassword("135790")
        CarTab.runUntil("the control result") { ShadowToast.getTextOfLatestToast() == "车控成功" }
        val sent = routes.commands.filter { it.vin == vin }
        assertEquals(listOf("unlock"), sent.map { it.action })
        assertEquals("0", routes.state(vin).get("lLockState").asString)
        // Polls in 5-second steps of app time until the tab's own state shows unlocked and no
        // longer shows locked.
        CarTab.runUntil("the reported unlocked state", step = 5) {
            tab.currentRemoteControlActiveItems.contains("车门解锁") &&
                !tab.currentRemoteControlActiveItems.contains("车门闭锁")
        }
    }

    @Test
    fun lockTheNewGatewayTruckWithASignedCommand() {
        val phone = "13700137015"
        val signedVin = "LJ11PABD8P1000055"
        val routes = CarRoutes.of(server)
        val owner = CarTab.openAsOwner(server, phone, signedVin)
        setControlPassword(phone, "246810")
        val tab = owner.fragment
        tab.binding.refreshLayout.autoRefresh()
        CarTab.runUntil("the truck's unlocked state and the password") {
            tab.currentRemoteControlActiveItems.contains("车门解锁") && tab.opcode == "246810"
        }

        // the app registers for a certificate, signs the command with the key pki/confirm issued, polls its result
        CarTab.tapControl(owner, "车门闭锁")
        enterPassword("246810")
        CarTab.runUntil("the signed command's result", step = 2) { ShadowToast.getTextOfLatestToast() == "车控成功" }
        val sent = routes.commands.filter { it.vin == signedVin }
        // Exactly one command reached the server for this VIN, and it is of kind signed with
        // action lock.
        assertEquals(listOf("signed" to "lock"), sent.map { it.kind to it.action })
        assertTrue(sent.single().accepted)
        assertEquals("1", routes.state(signedVin).get("lLockState").asString)
    }
}
