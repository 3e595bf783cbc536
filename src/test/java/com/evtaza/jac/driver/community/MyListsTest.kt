/*
 * Seeds StandInServer before the app first loads, then checks the driver's counters and lists on
 * the me tab. The hook given to Community.open runs after registration and before the login taps.
 * It registers a fan who follows the driver, stores a moment by the driver, and has the driver
 * collect the fan's two freight posts. In the app, the driver then follows an article's author and
 * collects the article. Each list activity is finished before the next one is opened from the me
 * tab.
 */
package com.evtaza.jac.driver.community

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evtaza.jac.driver.modules.information.activity.PostDetailActivity
import com.evtaza.jac.driver.modules.mine.activity.MyCollectionActivity
import com.evtaza.jac.driver.modules.mine.activity.MyFansActivity
import com.evtaza.jac.driver.modules.mine.activity.MyFollowActivity
import com.evtaza.jac.driver.modules.mine.activity.MyPublicationActivity
import com.evtaza.jac.driver.service.ServiceTab
import com.evtaza.jac.driver.start.AppRun
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.ForumRoutes
import standin.ServiceRoutes

/**
 * The driver follows an article's author and collects the article; the me tab counts the own moment, the follow,
 * a fan and the collection, and My follows, My fans, My posts and My collections (信息互助: two freight posts) list them.
 */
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
        val freight = listOf("冷链水果", "散装水泥")
        // `me` is the driver just registered; everything seeded here must exist before the login
        // so the first screens already show it.
        val tab = Community.open(server, "13900139381") { me ->
            // another driver followed this one earlier
            fan = Community.register(server, "13900139382")
            // follows maps a follower's id to the set of ids they follow, so this makes `fan` a
            // follower of `me`.
            ForumRoutes.of(server).follows.getOrPut(fan.id) { LinkedHashSet() }.add(me.id)
            // and this driver posted a moment earlier
            ForumRoutes.of(server).posts[90001L] = ForumRoutes.Post().apply {
                id = 90001L; forumId = 30; authorId = me.id; content = moment; createTime = "2024-06-02 08:00:00"
            }
            // and collected two of the fan's freight posts
            for (goods in freight) {
                // Each request is sent as the fan, so the fan is the createUser of both freight
                // posts.
                ServiceTab.send(server, fan, "/jac/bbs/api/vehicleCargoMutualAid/publish/goods", JsonObject().apply {
                    addProperty("goodsInfo", goods); addProperty("deliverProvince", "340000"); addProperty("receiptProvince", "320000")
                })
            }
            // Requests are served while this runs, so the posts map is read under the server.state
            // lock; the filter keeps only the fan's two posts.
            for (id in synchronized(server.state) { ServiceRoutes.of(server).posts.values.filter { it.get("createUser").asLong == fan.id }.map { it.get("id").asLong } }) {
                ServiceTab.send(server, me, "/jac/bbs/api/vehicleCargoMutualAidCollection/clickCollect", JsonObject().apply {
                    addProperty("collectFlag", 1); addProperty("vehicleCargoMutualAidId", id)
                })
            }
        }
        val title = "新能源重卡换电站再添新成员"
        Community.scrollTo(title)
        Community.tap(title)
        val article = Community.opened(PostDetailActivity::class.java)
        Community.waitFor("the article") { Community.has("+ 关注") }
        Community.tap("+ 关注")
        Community.waitFor("the author followed") { Community.has("已关注") }
        // The article's author is expected to be user 900001.
        assertTrue(900001L in ForumRoutes.of(server).follows.getValue(tab.user!!.id))
        // The collect icon is found by its content description; the click action sits on its
        // parent, which is why the parent's OnClick is invoked.
        val collect = Community.nodes().last { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("收藏") }
        AppRun.advance(1)
        collect.parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        Community.waitFor("the article collected") {
            synchronized(server.state) { tab.user!!.id in ForumRoutes.of(server).posts.values.single { it.title == title }.collectors }
        }
        article.finish()

        val mine = Community.meTab(tab.main)
        val counters = with(mine.binding) { listOf(tvSendNum, tvAttentionNum, tvFansNum, tvCollectNum) }
        // The first counter turning "1" is used as the sign the counts have loaded, then all four
        // are checked together.
        Community.waitFor("the me tab's counters") { counters[0].text.toString() == "1" }
        // The collection counter is expected to read 1 even though two freight posts were
        // collected as well as the article.
        assertEquals(listOf("1", "1", "1", "1"), counters.map { it.text.toString() })
        mine.binding.rlAttention.performClick()
        val follows = Community.opened(MyFollowActivity::class.java)
        Community.waitFor("the author in my follows") { "卡车资讯编辑部" in AppRun.screenTexts(follows) }
        follows.finish()

        AppRun.advance(1)
        mine.binding.rlFans.performClick()
        val fans = Community.opened(MyFansActivity::class.java)
        // The fan is looked for by phone number, as the fans list shows it.
        Community.waitFor("the fan in my fans") { fan.phone in AppRun.screenTexts(fans) }
        fans.finish()

        AppRun.advance(1)
        mine.binding.rlSend.performClick()
        val posts = Community.opened(MyPublicationActivity::class.java)
        Community.waitFor("the moment in my posts") { AppRun.screenTexts(posts).any { moment in it } }
        posts.finish()

        AppRun.advance(1)
        mine.binding.rlCollect.performClick()
        val saved = Community.opened(MyCollectionActivity::class.java)
        AppRun.advance(1)
        // The collection screen needs a switch to the tvTabMutual tab before both freight goods
        // names appear.
        saved.binding.tvTabMutual.performClick()
        Community.waitFor("the collected freight posts") { AppRun.screenTexts(saved).containsAll(freight) }
    }
}
