/*
 * Logs in by password for an account registered with abc!1234 through Accounts.register.
 * Registration must come after the home screen opens, because it uses the app's Koin context. A
 * password one character longer is tried first and must bring the server's refusal toast and no
 * token. Then the right password must reach MainActivity and store the server's token.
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** Log-in by password; a wrong password is refused by the server. */
@RunWith(RobolectricTestRunner::class)
class LoginByPasswordTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun logInByPassword() {
        val phone = "13900139002"
        val main = AppRun.agreeAndOpenHome()
        Accounts.register(server, phone, "abc!1234")

        main.findViewById<View>(R.id.tv_login).performClick()
        val login = AppRun.open(AppRun.awaitStarted(LoginActivity::class.java))
        login.findViewById<View>(R.id.ll_password_login).performClick()
        // Ticking the agreement here avoids the agreement sheet, so the log-in taps go straight
        // through.
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<EditText>(R.id.et_tele).setText(phone)

        // abc!12345 has nine characters with letters, digits and a symbol, so the refusal must
        // come from the server's password check.
        login.findViewById<EditText>(R.id.et_pwd).setText("abc!12345")
        login.findViewById<View>(R.id.but_login).performClick()
        AppRun.waitFor("the wrong-password message") { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertEquals("", UserCommon.getToken())

        login.findViewById<EditText>(R.id.et_pwd).setText("abc!1234")
        login.findViewById<View>(R.id.but_login).performClick()
        AppRun.awaitStarted(MainActivity::class.java)
        assertEquals(server.state.usersByPhone[phone]!!.token, UserCommon.getToken())
    }
}
