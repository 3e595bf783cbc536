/*
 * Walks the settings screen of a logged-in driver. Each informational page is opened and closed,
 * and each policy link must load a page from the server's H5 path. Personal-info export is tried
 * with a bad address, a good one and none, and checked against the exports the server recorded.
 * The test then clears the cache and checks which database files remain, and builds a phone dialog
 * with a custom view. Last, it logs out and returns the settings result to the main screen, so the
 * me tab shows the log-in entry again.
 */
package com.evtaza.jac.driver.mine

import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.mine.activity.AboutUsActivity
import com.evtaza.jac.driver.modules.mine.activity.PermissionActivity
import com.evtaza.jac.driver.modules.mine.activity.PersonalInfoExportActivity
import com.evtaza.jac.driver.modules.mine.activity.SettingActivity
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.start.AppRun
import com.evtaza.jac.driver.view.PhoneBottomDialog
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.MineRoutes
import standin.StandInServer

/** Settings — permissions, about and policy pages, personal-info export, clearing the cache, logging out. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun exportClearCacheAndLogOut() {
        val phone = "13900139007"
        val me = MineTab.open(server, phone)
        val settings = MineTab.tapAndOpen(me.fragment.binding.ivSetting, SettingActivity::class.java)

        MineTab.tapAndOpen(settings.binding.tvPermission, PermissionActivity::class.java).finish()
        MineTab.tapAndOpen(settings.binding.tvAboutUs, AboutUsActivity::class.java).finish()
        // the privacy policy, its summary and the user agreement load from the stand-in server
        for (entry in listOf(settings.binding.tvPolicy, settings.binding.tvPolicyZy, settings.binding.tvUserService)) {
            // Each click is spaced from the last. The loop opens three web screens and checks the
            // page each one was served.
            AppRun.advance(1)
            entry.performClick()
            assertTrue(AppRun.servedPage(AppRun.open(AppRun.awaitStarted(WebWithTitleActivity::class.java))).contains("/direct-mall-activity-h5-new/"))
        }

        // personal-info export: the address is checked by the server
        val export = MineTab.tapAndOpen(settings.binding.tvUserMessageExport, PersonalInfoExportActivity::class.java)
        // The bad address must bring the format toast, and the good one must finish the screen.
        // single() then also fails if the bad attempt had been recorded too.
        export.binding.tvEmail.setText("driver.example.com")
        export.binding.btnConfirm.performClick()
        MineTab.awaitToast("邮箱格式不正确")
        export.binding.tvEmail.setText("driver@example.com")
        export.binding.btnConfirm.performClick()
        AppRun.waitFor("the export request") { export.isFinishing }
        val user = server.state.usersByPhone.getValue(phone)
        assertEquals("driver@example.com", MineRoutes.of(server, user).exports.single().get("email").asString)

        // clearing the cache after confirming: WebView's database goes, the app's own databases beside it stay
        val keys = settings.getDatabasePath("DKInfoDatabase.db").apply { parentFile?.mkdirs(); createNewFile() }
        val webview = settings.getDatabasePath("webview.db").apply { createNewFile() }
        settings.binding.tvClean.performClick()
        MineTab.tapInDialog("确定")
        // The size label reading 0 B marks the end of clearing; only then are the two files
        // checked.
        AppRun.waitFor("the cache to be cleared") { settings.binding.tvClean.text.toString() == "0 B" }
        assertTrue(keys.exists())
        assertFalse(webview.exists())

        // the service-line dialog can carry a view of its own below the number
        val hours = TextView(settings).apply { text = "工作日 9:00-18:00" }
        // show() adds the custom view into the dialog and gives it a parent, which is what the
        // test asserts, so dismissing at once is enough.
        PhoneBottomDialog.Builder(settings).setTitle("4000000000").setCustomView(hours).show().dismiss()
        assertTrue(hours.parent != null)

        // logging out ends the session on the server and shows the log-in entry again
        settings.binding.logout.performClick()
        MineTab.tapInDialog("确定")
        AppRun.waitFor("the log-out") { settings.isFinishing }
        // Passes the settings screen's result to the main screen, after which the test waits for
        // the me tab to switch to the log-in entry.
        MineTab.returnResult(me.main, settings)
        // Both sides must drop the session: the user's token on the server is null, and the app's
        // stored token is empty.
        assertNull(user.token)
        assertEquals("", UserCommon.getToken())
        AppRun.waitFor("the log-in entry") { me.fragment.binding.rlLogin.visibility == View.VISIBLE }
        assertFalse(me.fragment.binding.rlUserMessage.visibility == View.VISIBLE)
    }

    @Test
    fun exportNeedsAnAddress() {
        val phone = "13900139017"
        val me = MineTab.open(server, phone)
        val settings = MineTab.tapAndOpen(me.fragment.binding.ivSetting, SettingActivity::class.java)
        val export = MineTab.tapAndOpen(settings.binding.tvUserMessageExport, PersonalInfoExportActivity::class.java)
        // Confirming with an empty field must bring a toast and keep the screen open, with no
        // export recorded on the server.
        export.binding.btnConfirm.performClick()
        MineTab.awaitToast("请输入邮箱地址")
        assertFalse(export.isFinishing)
        assertTrue(MineRoutes.of(server, server.state.usersByPhone.getValue(phone)).exports.isEmpty())
    }
}
