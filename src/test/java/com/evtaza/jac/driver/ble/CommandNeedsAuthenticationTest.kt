package com.evtaza.jac.driver.ble

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.car.fragment.control.GreatWallBlueControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.Call
import standin.CarBleModule
import standin.CarRoutes
import standin.KeyRoutes
import standin.StandInServer
import standin.User
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import java.time.Duration

/**
 * The Bluetooth key's rule: a door command reaches the car only after the phone and the car's key module
 * authenticated each other. Out of range nothing is sent; in range the same tap authenticates, then unlocks.
 * Driven through the car tab's Bluetooth control (GreatWallBlueControl), as the tab creates it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommandNeedsAuthenticationTest {

    private val server = StandInServer.start().also { System.setProperty("jac.server", it.url()) }
    private val vin = "LJ11KBBC1P1000066"

    @After
    fun stop() {
        server.stop()
    }

    private fun runUntil(what: String, timeoutMs: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
    }

    /** An account made beforehand (as on another phone): SMS code, then log-in with it. */
    private fun register(phone: String): User {
        post("/api/driver/v4/smsVerificationCode", "{\"phone\":\"$phone\"}")
        post("/api/driver/v4/login", "{\"phone\":\"$phone\",\"smsCode\":\"${server.smsCode(phone)}\"}")
        return server.state.usersByPhone.getValue(phone)
    }

    /** A body the app sends AES-encrypted under its key (Call.AES_KEY). */
    private fun post(path: String, json: String) {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(Call.AES_KEY.toByteArray(), "AES"))
        val body = Base64.getEncoder().encodeToString(cipher.doFinal(json.toByteArray()))
        val request = HttpRequest.newBuilder(URI.create(server.url() + path)).POST(HttpRequest.BodyPublishers.ofString(body)).build()
        val reply = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
        assertTrue(reply, reply.contains("\"resultCode\":200"))
    }

    @Test
    fun unlockIsSentOnlyAfterAuthentication() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION
        )
        // an owner whose truck (manufacturer 10, Bluetooth key module) is bound, logged in on this phone
        val owner = register("13700137101")
        CarRoutes.of(server).bindCar(owner, vin)
        UserCommon.init(app)
        UserCommon.saveUserId(owner.userId)
        UserCommon.saveToken(owner.token)

        var applied: String? = null
        val control = GreatWallBlueControl(
            providePageContext = { app },
            providePageOwner = { throw UnsupportedOperationException("not used by the door commands") },
            runIfAnimViewActive = { _: View? -> },
            updateBluetoothIconStatus = { },
            onRemoteControlApplied = { applied = it },
            currentCarId = { null },
            currentVin = { vin }
        )

        // the truck is out of range: the key is activated, but no command leaves the phone
        control.setAction("车门解锁")
        control.initBlueTooth()
        runUntil("the connection to give up") { ShadowToast.getTextOfLatestToast()?.startsWith("蓝牙连接失败") == true }
        assertTrue(synchronized(server.state) { KeyRoutes.of(server).keys.values.any { it.vin == vin && it.dk != null } })
        assertEquals(null, applied)

        // in range: the same tap wakes the module, authenticates, and only then unlocks
        val car = CarBleModule.start(server, app, vin, "C0:FF:EE:00:00:66")
        control.setAction("车门解锁")
        control.initBlueTooth()
        runUntil("the unlock result") { applied != null }
        assertEquals("车门解锁", applied)
        assertEquals(1, car.sessions.size)
        assertEquals(false, car.locked)
        assertTrue(car.commands.all { it.done })
    }
}
