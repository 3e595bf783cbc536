/*
 * Logs in by SMS code from the home screen's log-in link and checks what the app keeps afterwards
 * in UserCommon. The first test steps through the refusals in order. An unticked agreement opens a
 * sheet, agreeing then fails on the empty phone, and a wrong code leaves the token empty; only
 * then does the right code reach the main screen. The second test shows that agreeing at the
 * log-in tap goes on with the code already entered. Each test uses its own phone, so one test's
 * server records do not affect the other.
 */
package com.evtaza.jac.driver.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** Log-in by SMS code from the home screen's tip bar, with the checks the log-in screen makes. */
@RunWith(RobolectricTestRunner::class)
class LoginByCodeTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun logInByCodeAfterTheEmptyPhoneAndWrongCodeChecks() {
        val phone = "13800138001"
        val main = AppRun.agreeAndOpenHome()
        main.findViewById<View>(R.id.tv_login).performClick()
        val login = AppRun.open(AppRun.awaitStarted(LoginActivity::class.java))

        // the agreement is not ticked: sending a code first asks for it, then checks the phone
        login.findViewById<View>(R.id.tv_sendCode).performClick()
        // latestDialog is nullable; the assert gives a readable message before the !! on the next
        // line.
        val sheet = AppRun.latestDialog()
        assertNotNull("agreement sheet not shown", sheet)
        sheet!!.findViewById<View>(R.id.btnAgree).performClick()
        // AppRun.idle() runs before the checkbox and toast are read, so the effects of the agree
        // tap are in place.
        AppRun.idle()
        assertTrue(login.findViewById<CheckBox>(R.id.cb_agree).isChecked)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        // No code may exist for the phone, because the phone field was still empty.
        assertEquals(null, server.smsCode(phone))

        login.findViewById<EditText>(R.id.et_tele).setText(phone)
        login.findViewById<View>(R.id.tv_sendCode).performClick()
        AppRun.waitFor("the SMS code") { server.smsCode(phone) != null }
        // Both waits are needed: the server holding a code does not mean the app has shown its
        // sent toast yet.
        AppRun.waitFor("the sent toast") { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        val code = server.smsCode(phone)!!

        // The wrong code must differ from the real one: 111111 if the server's code is 000000,
        // otherwise 000000.
        val wrong = if (code == "000000") "111111" else "000000"
        login.findViewById<EditText>(R.id.et_code).setText(wrong)
        login.findViewById<View>(R.id.but_login).performClick()
        AppRun.waitFor("the wrong-code message") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // An empty token shows that the refused log-in stored nothing on the device.
        assertEquals("", UserCommon.getToken())

        login.findViewById<EditText>(R.id.et_code).setText(code)
        login.findViewById<View>(R.id.but_login).performClick()
        // Reaching MainActivity is the success signal, and the server's user record read below
        // exists because this code log-in made it.
        AppRun.awaitStarted(MainActivity::class.java)

        val user = server.state.usersByPhone[phone]!!
        assertEquals(user.token, UserCommon.getToken())
        assertEquals(user.userId, UserCommon.getUserId())
        assertEquals(phone, UserCommon.getUserPhone())
        // the push id goes to the server with the log-in
        assertEquals(UserCommon.getJPushRegistrationId(), user.jpushId)
        // isNotEmpty keeps the equality above from passing with two empty ids.
        assertTrue(user.jpushId.isNotEmpty())
    }

    @Test
    fun agreeingAtTheLogInTapGoesOnWithTheLogIn() {
        val phone = "13800138011"
        val main = AppRun.agreeAndOpenHome()
        main.findViewById<View>(R.id.tv_login).performClick()
        val login = AppRun.open(AppRun.awaitStarted(LoginActivity::class.java))
        login.findViewById<EditText>(R.id.et_tele).setText(phone)
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<View>(R.id.tv_sendCode).performClick()
        AppRun.waitFor("the SMS code") { server.smsCode(phone) != null }
        login.findViewById<EditText>(R.id.et_code).setText(server.smsCode(phone))
        // The box is unticked after the code is typed, so the agreement check is met at the log-in
        // tap rather than at the send tap.
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = false

        // the log-in tap asks for the agreement; agreeing logs in with the code entered
        login.findViewById<View>(R.id.but_login).performClick()
        AppRun.latestDialog()!!.findViewById<View>(R.id.btnAgree).performClick()
        AppRun.awaitStarted(MainActivity::class.java)
        // The token matching the server's record shows that the log-in went through with the code
        // typed before the box was unticked.
        assertEquals(server.state.usersByPhone[phone]!!.token, UserCommon.getToken())
    }
}
