/*
 * Logs in a freshly registered driver and publishes a moment with one topic. The topic is picked
 * in TopicAddActivity, which the editor starts for a result. That result is passed back by hand
 * through Community.returnResult, using the intent that awaitStarted returned. The test then reads
 * the newest post StandInServer kept.
 */
package com.evtaza.jac.driver.community

import android.view.View
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.activity.PostEditActivity
import com.evtaza.jac.driver.modules.information.activity.TopicAddActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.ForumRoutes

/** The driver posts a moment with a topic; the server keeps it under the driver and the topic. */
@RunWith(RobolectricTestRunner::class)
class MomentTest {

    private val server = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun momentWithTopicIsPosted() {
        val tab = Community.open(server, "13900139331")
        AppRun.advance(1)
        tab.main.findViewById<View>(R.id.ivAdd).performClick()
        Community.waitFor("the publish chooser") { Community.has("选择发布类型") }
        Community.tap("发动态")
        val edit = AppRun.open(AppRun.awaitStarted(PostEditActivity::class.java))
        Community.waitFor("the editor") { Community.has("更多精彩的分享") }

        Community.tap("#")
        // The started intent is kept because returnResult must hand the result back against this
        // exact request.
        val pickIntent = AppRun.awaitStarted(TopicAddActivity::class.java)
        val pick = AppRun.open(pickIntent)
        Community.waitFor("the topics to pick") { Community.has("省油秘籍") }
        Community.tap("省油秘籍")
        Community.returnResult(edit, pickIntent, pick)
        // Either form of the topic label counts as the chip being shown.
        Community.waitFor("the topic chip") { Community.has("# 省油秘籍") || Community.has("省油秘籍") }

        val text = "今天跑了八百公里，油耗不错"
        // Fields are counted in the depth-first order of Community.nodes, so index 1 is the second
        // node that accepts SetText.
        Community.typeInto(1, text)
        Community.tap("发布")
        Community.waitFor("the success dialog") { Community.has("发布成功") }
        // This relies on the newest post being last in the posts map's iteration order.
        val post = ForumRoutes.of(server).posts.values.last()
        assertEquals(text, post.content)
        assertEquals(tab.user!!.id, post.authorId)
        // The picked topic is expected as the single id 2002.
        assertEquals(listOf(2002L), post.topicIds)
    }
}
