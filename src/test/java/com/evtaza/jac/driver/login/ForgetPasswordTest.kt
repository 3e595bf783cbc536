/*
 * Resets a password through the log-in screen's forgotten-password link, for an account made with
 * an SMS code only. The account is created after the home screen opens, because Accounts.register
 * needs the app's Koin context, and it starts with a null password. The test first submits a
 * password with no special symbol to trigger the form's rule, then a valid one. It then compares
 * the password the server stores with the MD5 of the new one.
 */
package com.evtaza.jac.driver.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.login.activity.ForgetPasswordActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.start.AppRun
import com.evtaza.jac.driver.utils.MD5Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** A forgotten password is reset with an SMS code from the log-in screen. */
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun resetAForgottenPassword() {
        val phone = "13700137003"
        val main = AppRun.agreeAndOpenHome()
        Accounts.register(server, phone)
        // A code-only account has no password yet, so a non-null value after the reset can only
        // have come from this flow.
        assertNull(server.state.usersByPhone[phone]!!.password)

        main.findViewById<View>(R.id.tv_login).performClick()
        val login = AppRun.open(AppRun.awaitStarted(LoginActivity::class.java))
        // The forgotten-password link is reached after switching the log-in screen to its password
        // view.
        login.findViewById<View>(R.id.ll_password_login).performClick()
        login.findViewById<View>(R.id.tv_forgetPwd).performClick()
        val reset = AppRun.open(AppRun.awaitStarted(ForgetPasswordActivity::class.java))

        reset.findViewById<EditText>(R.id.et_tele).setText(phone)
        reset.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        reset.findViewById<View>(R.id.tv_sendCode).performClick()
        // The code is sent asynchronously; the server only holds one for the phone once the
        // request has arrived.
        AppRun.waitFor("the SMS code") { server.smsCode(phone) != null }
        reset.findViewById<EditText>(R.id.etCode).setText(server.smsCode(phone))

        // the rules on the new password are checked before anything is sent
        reset.findViewById<EditText>(R.id.et_new_pwd).setText("abcdefg1")
        reset.findViewById<EditText>(R.id.et_pwd_comfirm).setText("abcdefg1")
        reset.findViewById<View>(R.id.butConfirm).performClick()
        // abcdefg1 has eight characters, with letters and a digit but no symbol, so only the
        // symbol rule fails; the toast is read with no wait.
        assertEquals("密码必须包含特殊符号", ShadowToast.getTextOfLatestToast())

        reset.findViewById<EditText>(R.id.et_new_pwd).setText("abc!1234")
        reset.findViewById<EditText>(R.id.et_pwd_comfirm).setText("abc!1234")
        reset.findViewById<View>(R.id.butConfirm).performClick()
        // The reset screen closing is the signal that the server accepted the new password.
        AppRun.waitFor("the reset page to close") { reset.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // The stored value must equal MD5Utils.encrypt of the new password.
        assertEquals(MD5Utils.encrypt("abc!1234"), server.state.usersByPhone[phone]!!.password)
        // The log-in screen must still be open underneath the closed reset screen.
        assertTrue(!login.isFinishing)
    }
}
