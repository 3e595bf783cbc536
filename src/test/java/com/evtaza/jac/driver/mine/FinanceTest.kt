package com.evtaza.jac.driver.mine

import com.evtaza.jac.driver.modules.mine.activity.FinancialDetailsActivity
import com.evtaza.jac.driver.modules.mine.activity.FinancialListActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * The driver follows the truck-finance applications entered by the dealer. The list is plain; the detail
 * comes back AES-encrypted under the placeholder key AES_KEY_PLACEHOLDER, which the app cannot use, so the
 * detail page opens without the application's figures.
 */
@RunWith(RobolectricTestRunner::class)
class FinanceTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun applicationListedDetailUnreadable() {
        val me = MineTab.open(server, "13800138000")
        val list = MineTab.tapAndOpen(me.fragment.binding.tvJrsq, FinancialListActivity::class.java)
        MineTab.awaitText(list, "帅铃Q6 4.2米厢式")

        MineTab.tapRow(list, "帅铃Q6 4.2米厢式")
        val detail = AppRun.open(AppRun.awaitStarted(FinancialDetailsActivity::class.java)) as FinancialDetailsActivity
        AppRun.advance(2)
        assertFalse("帅铃Q6 4.2米厢式" in MineTab.texts(detail))
        assertFalse("合肥江淮卡车4S店" in MineTab.texts(detail))

        // 待审核 lists the application still under review, not the approved one
        detail.finish()
        list.binding.tabLayout.getTabAt(1)!!.select()
        AppRun.waitFor("the pending applications") { "帅铃Q6 4.2米厢式" !in MineTab.texts(list) }
        MineTab.awaitText(list, "帅铃Q9 4.2米栏板")
    }
}
