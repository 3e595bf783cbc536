/*
 * Drives the feedback flow against the server. An entry that is too short keeps submit disabled,
 * and a longer one is submitted. The test then waits for the success toast and for the screen to
 * finish, and checks that the server stored that message. Last, it reopens feedback and its
 * history screen and waits for the text to be listed there.
 */
package com.evtaza.jac.driver.mine

import com.evtaza.jac.driver.modules.mine.activity.SuggestionFeedbackActivity
import com.evtaza.jac.driver.modules.mine.activity.SuggestionFeedbackHistoryActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.MineRoutes
import standin.StandInServer

/** The driver sends feedback (at least ten characters) and finds it in the feedback history. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    /**
     * MineTab.open points the app at this server's URL before the app starts, so each test talks
     * to this instance.
     */
    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        // Stops the global Koin context after each test, so the next test's app start can build a
        // fresh one.
        stopKoin()
    }

    @Test
    fun feedbackSentAndInHistory() {
        val phone = "13900139054"
        val me = MineTab.open(server, phone)
        val feedback = MineTab.tapAndOpen(me.fragment.binding.tvFeedBack, SuggestionFeedbackActivity::class.java)

        // too short: the submit button stays off
        feedback.binding.editText.setText("不好用")
        assertFalse(feedback.binding.btnSubmit.isEnabled)

        val text = "车辆绑定页面拍照后识别很慢，希望优化"
        feedback.binding.editText.setText(text)
        // Spaces the submit tap from the earlier taps, as MineTab.tapAndOpen does, so it is not
        // dropped as too close to them.
        AppRun.advance(1)
        feedback.binding.btnSubmit.performClick()
        MineTab.awaitToast("提交成功")
        // the screen closes a second after the toast
        AppRun.advance(1)
        AppRun.waitFor("the feedback screen to close") { feedback.isFinishing }
        // single() also fails if more than one feedback was recorded, so a doubled submission
        // breaks this check.
        assertEquals(text, MineRoutes.of(server, server.state.usersByPhone.getValue(phone)).feedback.single().get("message").asString)

        val again = MineTab.tapAndOpen(me.fragment.binding.tvFeedBack, SuggestionFeedbackActivity::class.java)
        val history = MineTab.tapAndOpen(again.binding.tvRecord, SuggestionFeedbackHistoryActivity::class.java)
        AppRun.waitFor("the feedback in the history") { text in MineTab.texts(history) }
    }
}
