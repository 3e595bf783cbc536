/*
 * Covers three parts of the first app start under Robolectric. Agreeing to the consent dialog
 * makes the splash count down and then open MainActivity. Declining and then cancelling the second
 * confirmation leads to the read-only screen, whose button brings the consent back. MyCrashHandler
 * passes a crash on to the handler it found at start. Koin is stopped after each test so the next
 * launch can start it again.
 */
package com.evtaza.jac.driver.start

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.main.ui.SplashAdActivity
import com.evtaza.jac.driver.modules.login.activity.PrivacyLocalImageActivity
import com.evtaza.jac.driver.modules.login.activity.PrivacyPolicyActivity
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.utils.MyCrashHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The first start asks for consent; agreeing runs the operator's splash and opens the home screen. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun agreeingShowsTheSplashThenTheHomeScreen() {
        // On a first start, launch yields the splash activity, and the consent dialog is shown
        // over it.
        val splash = AppRun.launch()
        assertTrue(splash is SplashAdActivity)
        val consent = AppRun.latestDialog()
        assertNotNull("consent dialog not shown", consent)
        assertTrue(AppRun.texts(consent!!.window!!.decorView).any { it.contains("《隐私政策》") })
        // the consent's links open the agreement and the policy from the stand-in server
        for ((link, screen) in listOf("《用户协议》" to WebWithTitleActivity::class.java, "《隐私政策》" to PrivacyPolicyActivity::class.java)) {
            // single() fails if the link text is in no view or in more than one.
            val terms = ArrayList<View>().also { consent.window!!.decorView.findViewsWithText(it, link, View.FIND_VIEWS_WITH_TEXT) }
                .single() as TextView
            val text = terms.text as Spanned
            // Clicking the span at the link's first character runs the same handler as a tap on
            // that link.
            text.getSpans(text.indexOf(link), text.indexOf(link) + 1, ClickableSpan::class.java).single().onClick(terms)
            assertTrue(AppRun.servedPage(AppRun.open(AppRun.awaitStarted(screen))).contains("/direct-mall-activity-h5-new/"))
        }

        consent.findViewById<View>(R.id.btnAgree).performClick()
        // Agreeing is saved at once, before the splash goes on.
        assertTrue(UserCommon.isPrivacyAgreementAccepted())

        // the splash from popConfiguration/splash, with its skip countdown
        AppRun.waitFor("the splash countdown") { AppRun.screenTexts(splash).any { it.startsWith("跳过") } }
        // The countdown starts at 3, and advance(4) moves the clock past its end so the splash
        // finishes and starts MainActivity.
        assertEquals("跳过 3", AppRun.screenTexts(splash).first { it.startsWith("跳过") })
        AppRun.advance(4)
        AppRun.awaitStarted(MainActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun decliningOpensReadOnlyModeWhichLeadsBackToConsent() {
        AppRun.launch()
        AppRun.latestDialog()!!.findViewById<View>(R.id.btnDisagree).performClick()
        val confirm = AppRun.latestDialog()
        assertNotNull("second confirmation not shown", confirm)
        confirm!!.findViewById<TextView>(R.id.btnCancel).performClick()
        // Cancelling in the second confirmation leaves the agreement unaccepted.
        assertFalse(UserCommon.isPrivacyAgreementAccepted())

        val readOnly = AppRun.open(AppRun.awaitStarted(PrivacyLocalImageActivity::class.java))
        readOnly.findViewById<View>(R.id.re_agree_button).performClick()
        val again = AppRun.open(AppRun.awaitStarted(SplashAdActivity::class.java))
        assertTrue(readOnly.isFinishing)
        assertNotNull("consent not asked again", AppRun.latestDialog())
        // Once the splash is restarted no other activity is queued, so the app asks for consent
        // again instead of going straight on to the home screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity == null)
        assertFalse(again.isFinishing)
    }

    @Test
    fun aCrashIsLoggedThenHandedToTheHandlerFoundAtStart() {
        AppRun.launch()
        // MyApplication put its crash handler in front of the one found at start, which ends the process
        val handler = MyCrashHandler.getInstance()
        // The handler found at start ends the process, so a recorder takes its place and the
        // finally block puts it back for later tests.
        val atStart = handler.defaultHandler
        val handed = mutableListOf<Throwable>()
        handler.defaultHandler = Thread.UncaughtExceptionHandler { _, e -> handed += e }
        try {
            val crash = IllegalStateException("crash")
            handler.uncaughtException(Thread.currentThread(), crash)
            // The list must hold exactly one entry, the same instance, which shows the crash was
            // passed on once and not wrapped.
            assertEquals(listOf(crash), handed)
        } finally {
            handler.defaultHandler = atStart
        }
    }
}
