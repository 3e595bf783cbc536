package com.evtaza.jac.driver.ble

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.car.fragment.control.GreatWallBlueControl
import com.evtaza.jac.driver.start.AppRun
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.Call
import standin.StandInServer
import standin.User
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * A driver on this phone using the truck's Bluetooth key: logged in as the app keeps it (UserCommon), with the
 * car tab's Bluetooth control (GreatWallBlueControl) built the way the car tab builds it.
 */
class KeyDriver(val vin: String) {

    companion object {
        /** The sandbox's one stand-in server: the key SDK keeps the forward address it was first given. */
        val server: StandInServer get() = AppRun.server
    }

    val app: Application = RuntimeEnvironment.getApplication()
    var applied: String? = null

    init {
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION
        )
        UserCommon.init(app)
        // Each test is a fresh start of the app, but Robolectric keeps static state between tests
        BleKey.freshProcess()
    }

    /** An account made beforehand (as on another phone): SMS code, then log-in with it. */
    fun register(phone: String): User {
        post("/api/driver/v4/smsVerificationCode", "{\"phone\":\"$phone\"}")
        post("/api/driver/v4/login", "{\"phone\":\"$phone\",\"smsCode\":\"${server.smsCode(phone)}\"}")
        return server.state.usersByPhone.getValue(phone)
    }

    /** The user is the one logged in on this phone. */
    fun logIn(user: User) {
        UserCommon.saveUserId(user.userId)
        UserCommon.saveToken(user.token)
    }

    /** The car tab's Bluetooth control for this truck. */
    fun control(): GreatWallBlueControl = GreatWallBlueControl(
        providePageContext = { app },
        providePageOwner = { throw UnsupportedOperationException("not used by the door commands") },
        stopAnimView = { _: View? -> },
        updateBluetoothIconStatus = { },
        onRemoteControlApplied = { applied = it },
        currentCarId = { null },
        currentVin = { vin }
    )

    /** Taps a door button in Bluetooth mode. */
    fun tap(control: GreatWallBlueControl, action: String) {
        applied = null
        control.setAction(action)
        control.initBlueTooth()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Runs the app's main thread (timers included) until [done] holds. */
    fun runUntil(what: String, timeoutMs: Long = 90_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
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
}
