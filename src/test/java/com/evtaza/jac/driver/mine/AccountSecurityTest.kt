/*
 * Changes the log-in password with an SMS code from the security page in settings, then cancels
 * the account. A second test checks that a short password and a wrong code are refused.
 * openChangePassword walks from the me tab through settings to the security page, keeping that
 * page in soft, because cancellation starts there after the change screen closes. fill types the
 * code and the password into both fields, then taps confirm. The server stores passwords as hex
 * MD5, and the local md5 helper recomputes that form for comparison.
 */
package com.evtaza.jac.driver.mine

import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.mine.activity.ChangePasswordActivity
import com.evtaza.jac.driver.modules.mine.activity.SettingActivity
import com.evtaza.jac.driver.modules.mine.activity.SoftActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.math.BigInteger
import java.security.MessageDigest

/** Account and security — change the log-in password with an SMS code, then cancel the account. */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * The format pads the unsigned BigInteger to 32 hex digits, so digests starting with zero
     * bytes keep their leading zeros; signum 1 stops a high first byte from reading as negative.
     */
    private fun md5(text: String) = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))

    /**
     * Set by openChangePassword; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var soft: SoftActivity

    private fun openChangePassword(phone: String): ChangePasswordActivity {
        val me = MineTab.open(server, phone)
        val settings = MineTab.tapAndOpen(me.fragment.binding.ivSetting, SettingActivity::class.java)
        soft = MineTab.tapAndOpen(settings.binding.tvSoft, SoftActivity::class.java)
        return MineTab.tapAndOpen(soft.binding.tvChangePwd, ChangePasswordActivity::class.java)
    }

    private fun fill(screen: ChangePasswordActivity, code: String, password: String) {
        screen.binding.etCode.setText(code)
        screen.binding.etNewPwd.setText(password)
        // The confirmation gets the same text, so only the code and the password rules decide the
        // outcome.
        screen.binding.etPwdComfirm.setText(password)
        AppRun.advance(1)
        screen.binding.butLogin.performClick()
        AppRun.idle()
    }

    @Test
    fun passwordChangedWithSmsCodeThenAccountCancelled() {
        val phone = "13900139005"
        val screen = openChangePassword(phone)
        screen.binding.cbAgree.isChecked = true
        screen.binding.tvSendCode.performClick()
        AppRun.waitFor("an SMS code for $phone") { server.smsCode(phone) != null }

        fill(screen, server.smsCode(phone)!!, "New#pass2026")
        AppRun.waitFor("the password change") { screen.isFinishing }
        // ignoreCase lets the match hold whether the server keeps the hash in upper- or lower-case
        // hex.
        assertTrue(md5("New#pass2026").equals(server.state.usersByPhone.getValue(phone).password, ignoreCase = true))

        // account cancellation from the same security page
        soft.binding.tvCancel.performClick()
        MineTab.tapInDialog("确定")
        AppRun.waitFor("the account to be cancelled") { soft.isFinishing }
        // A cancelled account must be gone from the server's phone map, and its token must be
        // cleared on the device.
        assertFalse(server.state.usersByPhone.containsKey(phone))
        assertEquals("", UserCommon.getToken())
    }

    @Test
    fun wrongCodeAndShortPasswordAreRefused() {
        val phone = "13900139015"
        val screen = openChangePassword(phone)
        screen.binding.cbAgree.isChecked = true
        screen.binding.tvSendCode.performClick()
        AppRun.waitFor("an SMS code for $phone") { server.smsCode(phone) != null }
        // The password before any attempt, kept so both refusals can be shown to leave it
        // unchanged.
        val before = server.state.usersByPhone.getValue(phone).password

        // short has five characters, under the eight the toast names, so it is refused even though
        // the code is right.
        fill(screen, server.smsCode(phone)!!, "short")
        MineTab.awaitToast("密码至少8位，包含字母、数字和特殊符号")

        // Picks a code that cannot match: 111111 when the real one is 000000, otherwise 000000.
        val wrong = if (server.smsCode(phone) == "000000") "111111" else "000000"
        fill(screen, wrong, "New#pass2026")
        MineTab.awaitToast("验证码错误")
        // After a refusal the screen stays open, so the next attempt can be typed on it.
        assertFalse(screen.isFinishing)
        assertEquals(before, server.state.usersByPhone.getValue(phone).password)
    }
}
