package com.evtaza.jac.driver.community

import com.evtaza.jac.driver.modules.information.activity.PostDetailActivity
import com.evtaza.jac.driver.modules.mine.activity.MyFansActivity
import com.evtaza.jac.driver.modules.mine.activity.MyFollowActivity
import com.evtaza.jac.driver.modules.mine.activity.MyPublicationActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.ForumRoutes

/** J38: the driver follows an article's author and finds them under My follows; a fan and an own moment show under My fans and My posts. */
@RunWith(RobolectricTestRunner::class)
class MyListsTest {

    private val server = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun followedAuthorAndFanInMyLists() {
        lateinit var fan: standin.User
        val moment = "凌晨四点的服务区，咖啡和日出"
        val tab = Community.open(server, "13900139381") { me ->
            // another driver followed this one earlier
            fan = Community.register(server, "13900139382")
            ForumRoutes.of(server).follows.getOrPut(fan.id) { LinkedHashSet() }.add(me.id)
            // and this driver posted a moment earlier
            ForumRoutes.of(server).posts[90001L] = ForumRoutes.Post().apply {
                id = 90001L; forumId = 30; authorId = me.id; content = moment; createTime = "2024-06-02 08:00:00"
            }
        }
        val title = "新能源重卡换电站再添新成员"
        Community.scrollTo(title)
        Community.tap(title)
        val article = Community.opened(PostDetailActivity::class.java)
        Community.waitFor("the article") { Community.has("+ 关注") }
        Community.tap("+ 关注")
        Community.waitFor("the author followed") { Community.has("已关注") }
        assertTrue(900001L in ForumRoutes.of(server).follows.getValue(tab.user!!.id))
        article.finish()

        val mine = Community.meTab(tab.main)
        mine.binding.rlAttention.performClick()
        val follows = Community.opened(MyFollowActivity::class.java)
        Community.waitFor("the author in my follows") { "卡车资讯编辑部" in AppRun.screenTexts(follows) }
        follows.finish()

        AppRun.advance(1)
        mine.binding.rlFans.performClick()
        val fans = Community.opened(MyFansActivity::class.java)
        Community.waitFor("the fan in my fans") { fan.phone in AppRun.screenTexts(fans) }
        fans.finish()

        AppRun.advance(1)
        mine.binding.rlSend.performClick()
        val posts = Community.opened(MyPublicationActivity::class.java)
        Community.waitFor("the moment in my posts") { AppRun.screenTexts(posts).any { moment in it } }
    }
}
