/*
 * Walks the member-centre screens against AppRun.server. A phone user with a bound truck opens the
 * me tab, then the VIP centre, then the growth ledger, then the list of value that expires soon,
 * and each screen's text is checked as it loads. The setup lambda changes the user's first growth
 * record on the server, and that change is what the last screen has to show.
 */
package com.evtaza.jac.driver.mine

import com.evtaza.jac.driver.modules.mine.activity.ExpiringValueActivity
import com.evtaza.jac.driver.modules.mine.activity.GrowthValueActivity
import com.evtaza.jac.driver.modules.mine.activity.VipCenterActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.CarRoutes
import standin.MineRoutes
import standin.StandInServer

/** A truck owner opens the member centre, sees the level and growth value, the growth ledger and what expires soon. */
@RunWith(RobolectricTestRunner::class)
class VipGrowthTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun levelAndGrowthShown() {
        // LocalDate.toString gives yyyy-MM-dd, so with " 23:59:59" appended this is the exact text
        // the expiring list should print.
        val soon = java.time.LocalDate.now().plusDays(10).toString()
        val me = MineTab.open(server, "13900139050") {
            CarRoutes.of(server).bindCar(it, "LJ11KBBC7P1000033")
            // the register gift's growth runs out in ten days
            MineRoutes.of(server, it).growth.first().addProperty("expire", "$soon 23:59:59")
        }
        val vip = MineTab.tapAndOpen(me.fragment.binding.vipBackground, VipCenterActivity::class.java)
        AppRun.waitFor("the member level") {
            vip.binding.tvVipLevel.text.toString() == "V1等级" && vip.binding.tvGrowthValue.text.toString() == "成长值 50/120"
        }

        val growth = MineTab.tapAndOpen(vip.binding.tvTitleRight, GrowthValueActivity::class.java)
        AppRun.waitFor("the growth value") { growth.binding.tvCurrentValue.text.toString() == "当前有效：50" }
        MineTab.awaitText(growth, "注册")

        val expiring = MineTab.tapAndOpen(growth.binding.tvExpireDetail, ExpiringValueActivity::class.java)
        // This passes only if the expiry set on the server reaches this screen unchanged, followed
        // by 后过期.
        MineTab.awaitText(expiring, "$soon 23:59:59后过期")
    }
}
