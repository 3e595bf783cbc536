/*
 * Drives the community screens from an article to its author's homepage and then to the report
 * form, and checks the report the server received. Each step waits on visible text or an opened
 * activity before the next tap, so the taps follow the order in which the screens appear. The
 * assertions read the server's report list through ForumRoutes.of(server), so the app and the test
 * see the same server state.
 */
package com.evtaza.jac.driver.community

import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.activity.PostDetailActivity
import com.evtaza.jac.driver.modules.information.activity.ReportActivity
import com.evtaza.jac.driver.modules.information.activity.UserProfileActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.ForumRoutes

/** From an article the driver opens the author's homepage and reports the author. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val server = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun authorHomepageAndReport() {
        val tab = Community.open(server, "13900139371")
        val title = "夏季高温行车安全指南"
        Community.scrollTo(title)
        Community.tap(title)
        Community.opened(PostDetailActivity::class.java)
        Community.waitFor("the article") { Community.has("卡车资讯编辑部") }
        Community.tapBefore("卡车资讯编辑部")
        val profile = Community.opened(UserProfileActivity::class.java)
        Community.waitFor("the author's homepage") {
            profile.findViewById<TextView>(R.id.tv_name).text.toString() == "卡车资讯编辑部"
        }

        AppRun.advance(1)
        profile.findViewById<TextView>(R.id.tv_report).performClick()
        Community.opened(ReportActivity::class.java)
        Community.waitFor("the report form") { Community.has("举报原因") }
        val reason = "冒充官方账号发布广告"
        Community.typeInto(0, reason)
        Community.tap("提交审核")
        // The report is posted asynchronously, so the test polls the server's report list instead
        // of reading it right after the tap.
        Community.waitFor("the report on the server") { ForumRoutes.of(server).reports.isNotEmpty() }
        // last() takes the most recent report, the one this submission added.
        val report = ForumRoutes.of(server).reports.last()
        assertEquals(reason, report.get("description").asString)
        // The informant must be 900001, the id expected for the driver logged in with 13900139371;
        // any other value means the report carries the wrong user's id.
        assertEquals("900001", report.get("informantUser").asString)
    }
}
