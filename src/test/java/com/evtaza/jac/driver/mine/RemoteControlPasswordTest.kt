/*
 * Covers the remote-control password, reached through settings and the software page. setPassword
 * asks for an SMS code, reads it from the server, fills the code and both password fields, and
 * submits. When the set screen finishes, MineTab.returnResult hands its result to the password
 * screen, and the test waits for that screen to show the stored password with the switch on. flip
 * then toggles the switch and answers the password dialog. The tests check the toast, the switch,
 * and the opcode and opcodeStatus fields of the server profile.
 */
package com.evtaza.jac.driver.mine

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.mine.activity.SetYKPwdActivity
import com.evtaza.jac.driver.modules.mine.activity.SettingActivity
import com.evtaza.jac.driver.modules.mine.activity.SoftActivity
import com.evtaza.jac.driver.modules.mine.activity.YKpwdActivity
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

/** Set the remote-control password with an SMS code, then switch it off and on with the password. */
@RunWith(RobolectricTestRunner::class)
class RemoteControlPasswordTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    private fun openYk(phone: String): YKpwdActivity {
        val me = MineTab.open(server, phone)
        val settings = MineTab.tapAndOpen(me.fragment.binding.ivSetting, SettingActivity::class.java)
        val soft = MineTab.tapAndOpen(settings.binding.tvSoft, SoftActivity::class.java)
        return MineTab.tapAndOpen(soft.binding.tvYkPwd, YKpwdActivity::class.java)
    }

    /**
     * Checks the agreement box before asking for a code, then polls the server until it has issued
     * a code for [phone] and types that same code. [confirm] may differ from [password] to
     * exercise the mismatch check.
     */
    private fun setPassword(yk: YKpwdActivity, phone: String, password: String, confirm: String): SetYKPwdActivity {
        val set = MineTab.tapAndOpen(yk.binding.tvSetYKPwd, SetYKPwdActivity::class.java)
        set.binding.cbAgree.isChecked = true
        set.binding.tvSendCode.performClick()
        AppRun.waitFor("an SMS code for $phone") { server.smsCode(phone) != null }
        set.binding.etCode.setText(server.smsCode(phone))
        set.binding.etNewPwd.setText(password)
        set.binding.etPwdComfirm.setText(confirm)
        // Spaces the submit tap from the earlier taps, as MineTab.tapAndOpen does, so it is not
        // dropped as too quick.
        AppRun.advance(1)
        set.binding.butLogin.performClick()
        AppRun.idle()
        return set
    }

    /** Flips the switch as a finger does and answers the password dialog with [password]. */
    private fun flip(yk: YKpwdActivity, password: String) {
        // The checked state changes while the switch reports pressed, as it does under a real
        // touch, so code that looks at isPressed treats this as a user toggle.
        yk.binding.switchOpen.isPressed = true
        yk.binding.switchOpen.isChecked = !yk.binding.switchOpen.isChecked
        yk.binding.switchOpen.isPressed = false
        MineTab.answerDialog(R.id.et_pwd, password, R.id.btn_confirm)
    }

    @Test
    fun passwordSetThenSwitchedWithIt() {
        val phone = "13900139006"
        val yk = openYk(phone)
        val set = setPassword(yk, phone, "246810", "246810")
        AppRun.waitFor("the password to be set") { set.isFinishing }
        MineTab.returnResult(yk, set)
        val profile = server.state.usersByPhone.getValue(phone).profile
        assertEquals("246810", profile.get("opcode").asString)

        AppRun.waitFor("the screen to reload the password") { yk.opcode == "246810" && yk.binding.switchOpen.isChecked }
        flip(yk, "246810")
        MineTab.awaitToast("设置成功")
        // In these tests a checked switch goes with opcodeStatus 0, and an unchecked one with
        // opcodeStatus 1.
        assertEquals(1, profile.get("opcodeStatus").asInt)
        AppRun.waitFor("the switch to show it off") { !yk.binding.switchOpen.isChecked }
    }

    @Test
    fun mismatchedAndWrongPasswordsAreRefused() {
        val phone = "13900139016"
        val yk = openYk(phone)
        // The confirmation differs in its last digit, so the app refuses the pair: the set screen
        // stays open and the server profile gets no opcode.
        val set = setPassword(yk, phone, "246810", "246811")
        MineTab.awaitToast("两次输入的密码不一致")
        assertFalse(set.isFinishing)
        assertFalse(server.state.usersByPhone.getValue(phone).profile.has("opcode"))

        set.binding.etPwdComfirm.setText("246810")
        AppRun.advance(1)
        set.binding.butLogin.performClick()
        AppRun.waitFor("the password to be set") { set.isFinishing }
        MineTab.returnResult(yk, set)

        // a wrong password leaves the switch where it was and counts the attempt
        AppRun.waitFor("the screen to reload the password") { yk.opcode == "246810" && yk.binding.switchOpen.isChecked }
        flip(yk, "135790")
        // This is the first wrong try, and the dialog must report 4 attempts left. Cancelling it
        // then leaves the switch checked and opcodeStatus at 0.
        MineTab.requireDialogText("密码错误，您还可以尝试 4 次")
        MineTab.tapInDialog("取消")
        assertTrue(yk.binding.switchOpen.isChecked)
        assertEquals(0, server.state.usersByPhone.getValue(phone).profile.get("opcodeStatus").asInt)
    }
}
