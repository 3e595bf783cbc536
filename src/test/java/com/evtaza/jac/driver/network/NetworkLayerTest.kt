/*
 * Drives the app's Retrofit layer directly against AppRun.server, without going through screens.
 * The logIn helper signs in by SMS code through LoginRepository and stores the token, remote token
 * and user id in UserCommon, and later calls read them from there. The tests check four things: an
 * authenticated call, the 509 handling that clears the token and starts the log-in screen, the
 * mapping of a non-200 result code to BaseResponse.Error, and how the jac.server system property
 * sets every base URL. Each test ends with stopKoin, so the next test's app start does not find
 * Koin already started.
 */
package com.evtaza.jac.driver.network

import android.content.Intent
import android.os.Looper
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.login.viewmodel.LoginRepository
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.request.RequestLoginByCode
import com.evtaza.jac.driver.network.request.RequestUserInfo
import com.evtaza.jac.driver.network.request.RequestVerificationCode
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.UserResponse
import com.evtaza.jac.driver.start.AppRun
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The network layer against the stand-in server: the token, the 509 log-out, errors, the server setting. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    private val server: StandInServer = AppRun.server

    /**
     * This is a getter, so each access builds a new service through NetworkClient instead of
     * keeping one for the whole class.
     */
    private val api: LoginApi get() = NetworkClient.createService(LoginApi::class.java)

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Logs in by SMS code through the app's repository and keeps the reply the way the log-in screen does. */
    private fun logIn(phone: String): UserResponse = runBlocking {
        val repository = LoginRepository(api)
        repository.sendVerificationCode(RequestVerificationCode(phone, "9", ""))
        // The code issued by the send step is read back from the server, so the log-in needs no
        // fixed code.
        val code = server.smsCode(phone)
        val result = repository.loginByCode(RequestLoginByCode(phone, code, "0", "0", "jpush-1", ""))
        // The cast throws if the log-in returned an error, and the !! fails on a success without
        // data, so a broken log-in stops the test here.
        val user = (result as BaseResponse.Success).data!!
        UserCommon.saveToken(user.token)
        UserCommon.saveRemoteToken(user.remoteToken)
        UserCommon.saveUserId(user.userId)
        user
    }

    @Test
    fun aCallCarriesTheUsersToken() {
        val user = logIn("13900000001")

        val info = runBlocking { api.getUserInfo(RequestUserInfo(user.userId)) }

        assertEquals(200, info.resultCode)
        assertEquals("13900000001", info.data?.phone)
    }

    @Test
    fun resultCode509ClearsTheUserAndOpensLogIn() {
        logIn("13900000002")
        // This replaces the valid token with one the server never issued, and the reply checked
        // below must then carry 509.
        UserCommon.saveToken("a-token-the-server-never-issued")
        // The shared client keeps the Application it was first built with (one a process on a phone, one a test
        // here): this call goes through a client of the app's own making for this start.
        val client = NetworkClient.createRetrofit().newBuilder().client(NetworkClient.createOkHttpClient()).build()

        val reply = runBlocking {
            client.create(LoginApi::class.java).getUserInfo(RequestUserInfo(UserCommon.getUserId()))
        }
        // Draining the main looper lets work that the 509 handling posted to the main thread run
        // before the token and the started activity are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(509, reply.resultCode)
        assertEquals("", UserCommon.getToken())
        val started: Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("the log-in screen is opened", started)
        assertEquals(LoginActivity::class.java.name, started!!.component?.className)
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the log-in screen replaces the existing task
        // rather than stacking on top of it.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aNon200ResultCodeReachesTheCallerAsAnError() {
        val result = runBlocking {
            LoginRepository(api).sendVerificationCode(RequestVerificationCode("13900000003", "9", ""))
            // The send step's result is discarded; only the log-in with a code the server did not
            // issue is checked.
            LoginRepository(api).loginByCode(RequestLoginByCode("13900000003", "000000-wrong", "0", "0", "jpush-1", ""))
        }

        assertTrue(result is BaseResponse.Error)
        assertEquals(500, (result as BaseResponse.Error).error.code)
        assertEquals("验证码错误", result.error.message)
    }

    @Test
    fun theServerSettingRewritesEveryBaseAndWithoutItTheyStay() {
        val local = server.url()
        assertEquals("$local/api/driver/", UrlCommon.baseUrlNutapp)
        assertEquals("$local/api/control/", UrlCommon.baseUrlControl)
        assertEquals("$local/", UrlCommon.baseUrlBbs)
        assertEquals("$local/new-app-sign-in", UrlCommon.baseH5Url)
        assertEquals(local, UrlCommon.getBluetoothKeyBaseUrl())
        assertEquals("$local/api/driver/", NetworkClient.createRetrofit().baseUrl().toString())

        // With the property cleared, the same getters return their built-in defaults, which shows
        // that UrlCommon reads the property on each access.
        System.clearProperty("jac.server")
        try {
            assertEquals("https://gateway.example:19000/api/driver/", UrlCommon.baseUrlNutapp)
            assertEquals("https://gateway.example:18381/", UrlCommon.baseUrlBbs)
            assertEquals("https://bluetooth-key.example", UrlCommon.getBluetoothKeyBaseUrl())
        } finally {
            System.setProperty("jac.server", local)
        }
    }
}
