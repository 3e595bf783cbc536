/*
 * Logs in a newly registered driver and waits for the 100 welcome points on the me tab. It then
 * opens the points screen and its ledger and checks the registration entry, its +100 line and the
 * total. Last, it saves the ledger's instance state and builds a new ledger from that bundle and
 * the same intent, to show that the entries load again after recreation.
 */
package com.evtaza.jac.driver.mine

import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import com.evtaza.jac.driver.modules.mine.activity.MyPointsActivity
import com.evtaza.jac.driver.modules.mine.activity.MyPointsDetailActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The driver reads the points balance and the points ledger. */
@RunWith(RobolectricTestRunner::class)
class PointsTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun balanceAndLedgerShown() {
        val me = MineTab.open(server, "13900139049")
        // the new driver's welcome points
        AppRun.waitFor("the points on the me tab") { me.fragment.binding.tvMinePoints.text.toString() == "100" }

        val points = MineTab.tapAndOpen(me.fragment.binding.llMinePoints, MyPointsActivity::class.java)
        AppRun.waitFor("the balance") { points.binding.tvMyPointsTotal.text.toString() == "100" }

        val ledger = MineTab.tapAndOpen(points.binding.tvMyPointsTotalDetail, MyPointsDetailActivity::class.java)
        MineTab.awaitText(ledger, "注册")
        // texts holds one whole string per view, so this matches only a view whose text is exactly
        // +100. awaitText, by contrast, matches substrings.
        assertTrue("+100" in MineTab.texts(ledger))
        AppRun.waitFor("the ledger's total") { ledger.binding.tvMyPointsDetailTotal.text.toString() == "积分总数：100" }

        // turning the phone recreates the ledger; its income page comes back with its entries
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(ledger, it) }
        // setup(state) creates, restores, post-creates and resumes the new instance with the saved
        // bundle, so it starts from the old ledger's state rather than clean.
        val turned = Robolectric.buildActivity(MyPointsDetailActivity::class.java, ledger.intent).setup(state).get()
        MineTab.awaitText(turned, "注册")
    }
}
