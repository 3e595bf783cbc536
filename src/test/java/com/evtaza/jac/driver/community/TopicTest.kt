/*
 * Checks navigation through topics. Tab 1 of the community tab layout shows the topic-square
 * entry; that entry opens the topic square, and tapping a topic there opens its detail page.
 * Before each tap, the test waits for server-loaded text: 立即参与 and a known topic name on the
 * square, then the topic's description on its own page.
 */
package com.evtaza.jac.driver.community

import com.evtaza.jac.driver.modules.information.activity.TopicDetailActivity
import com.evtaza.jac.driver.modules.information.activity.TopicSquareActivity
import com.evtaza.jac.driver.start.AppRun
import com.google.android.material.tabs.TabLayout
import com.evtaza.jac.driver.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the moments tab the driver opens the topic square and a topic's page. */
@RunWith(RobolectricTestRunner::class)
class TopicTest {

    private val server = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun topicSquareOpensATopic() {
        val tab = Community.open(server)
        AppRun.advance(1)
        // getTabAt(1) is the moments tab; !! fails the test at once if the layout has fewer tabs.
        tab.main.findViewById<TabLayout>(R.id.infoTabLayout).getTabAt(1)!!.select()
        Community.waitFor("the hot topics") { Community.has("话题广场 >") }
        Community.tap("话题广场 >")
        Community.opened(TopicSquareActivity::class.java)
        // Two texts are awaited so that topic rows, not just a header, have rendered before one is
        // tapped.
        Community.waitFor("the topics") { Community.has("立即参与") && Community.has("省油秘籍") }
        Community.tap("我的卡车生活")
        Community.opened(TopicDetailActivity::class.java)
        Community.waitFor("the topic's page") { Community.has("分享你和爱车的日常") }
    }
}
