package com.evtaza.jac.driver.community

import com.evtaza.jac.driver.modules.information.activity.PostDetailActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** J32: the community home feed and a news article, read signed out. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {

    private val server = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun feedShowsTheNewsAndAnArticleOpens() {
        Community.open(server)
        val title = "新能源重卡换电站再添新成员"
        Community.scrollTo(title)
        Community.tap(title)
        Community.opened(PostDetailActivity::class.java)
        Community.waitFor("the article") { Community.has("资讯详情") && Community.has("卡车资讯编辑部") }

        // signed out, following the author asks for log-in first
        Community.tap("+ 关注")
        AppRun.awaitStarted(LoginActivity::class.java)
    }
}
