/*
 * Walks one question from asking to adoption. The asker posts it from the add button, a second
 * account's answer is written straight into the server's comment map, and the asker adopts that
 * answer from the Q&A tab. The second account is registered inside the callback given to
 * Community.open. The answer is inserted only once the question has a server id. Toasts are the
 * signal for validation and publish results, and they are read through Robolectric's ShadowToast.
 */
package com.evtaza.jac.driver.community

import android.view.View
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.activity.QuestionDetailActivity
import com.evtaza.jac.driver.modules.information.activity.QuestionEditActivity
import com.evtaza.jac.driver.start.AppRun
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.ForumRoutes

/** The driver asks a question, another driver answers it, the asker adopts the answer. */
@RunWith(RobolectricTestRunner::class)
class QuestionTest {

    private val server = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Polls until the newest toast equals text; getTextOfLatestToast gives null when no toast was
     * shown, and the ?. turns that into a plain mismatch rather than an exception.
     */
    private fun awaitToast(text: String) =
        Community.waitFor("the toast \"$text\"") { ShadowToast.getTextOfLatestToast()?.toString() == text }

    @Test
    fun questionAskedAnsweredAndAdopted() {
        // lateinit because the account is only made inside the callback passed to Community.open;
        // reading it before that callback runs throws.
        lateinit var other: standin.User
        val tab = Community.open(server, "13900139341") { other = Community.register(server, "13900139342") }
        AppRun.advance(1)
        tab.main.findViewById<View>(R.id.ivAdd).performClick()
        Community.waitFor("the publish chooser") { Community.has("选择发布类型") }
        Community.tap("提问题")
        AppRun.open(AppRun.awaitStarted(QuestionEditActivity::class.java))
        Community.waitFor("the question editor") { Community.has("上传问题") }

        // a description under ten characters is refused
        Community.typeInto(0, "刹车异响")
        // The four-character text is below the ten-character minimum, so publishing must stop with
        // the length toast.
        Community.tap("发布")
        awaitToast("问题描述不得少于10个字")

        // This description is 19 characters counting the comma, above the ten-character minimum.
        val question = "车辆刹车时有异响，请问需要更换刹车片吗"
        Community.typeInto(0, question)
        // A category and a sub-category are picked before publishing; the sub-category chosen here
        // is what the qaId assertion below expects as 21.
        Community.tap("分类")
        Community.waitFor("the categories") { Community.has("保养维修") }
        Community.tap("保养维修")
        Community.waitFor("the sub-categories") { Community.has("常规保养") }
        Community.tap("常规保养")
        Community.tap("发布")
        awaitToast("发布成功")
        val forum = ForumRoutes.of(server)
        // The question just published is taken as the last value in the server's posts map.
        val asked = forum.posts.values.last()
        assertEquals(question, asked.content)
        assertEquals(21, asked.qaId)

        // another driver answers (on their phone)
        val answer = ForumRoutes.Comment().apply {
            // The id is drawn from the server's own counter, so it follows the same id sequence as
            // records the app created.
            id = server.state.nextId(); postId = asked.id; userId = other.id; level = 1
            content = "先检查刹车片厚度，低于3毫米就换"; createTime = "2024-06-01 10:00:00"
        }
        // The answer is put directly into the server's comments with no request from this app, so
        // the asker only sees it once the question detail loads.
        forum.comments[answer.id] = answer

        AppRun.advance(1)
        // Index 2 is the Q&A tab; getTabAt returns null for a missing index, and the !! then fails
        // the test at once.
        tab.main.findViewById<TabLayout>(R.id.infoTabLayout).getTabAt(2)!!.select()
        Community.waitFor("the question in the Q&A tab") { Community.has(question) }
        Community.tap(question)
        AppRun.open(AppRun.awaitStarted(QuestionDetailActivity::class.java))
        Community.waitFor("the answer") { Community.has(answer.content) && Community.has("采纳") }
        Community.tap("采纳")
        Community.waitFor("the answer adopted") { Community.has("已采纳") }
        // answer is the same Comment object stored in forum.comments, so its adopted flag shows
        // the server's handling of the adopt tap with no further lookup.
        assertTrue(answer.adopted)
    }
}
