/*
 * Checks the search screen, opened from the community tab's search icon. Tapping the hot word 换电
 * must list a known article, and a typed query that matches nothing must show the empty-result
 * text. Both searches run on the same SearchActivity: the second query is typed into its first
 * text field and sent with the 搜索 button.
 */
package com.evtaza.jac.driver.community

import android.view.View
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.activity.SearchActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Searching the community by a hot word finds the article; a word nothing matches says so. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val server = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun hotWordFindsTheArticleAndNoMatchSaysSo() {
        val tab = Community.open(server)
        AppRun.advance(1)
        tab.main.findViewById<View>(R.id.ivSearch).performClick()
        Community.opened(SearchActivity::class.java)
        // The test waits on both the heading and the word, so the hot words are known to be loaded
        // before one is tapped.
        Community.waitFor("the hot words") { Community.has("热门搜索") && Community.has("换电") }
        Community.tap("换电")
        Community.waitFor("the article in the results") { Community.has("新能源重卡换电站再添新成员") }

        // Index 0 is the screen's first text field, which the test uses as the search box.
        Community.typeInto(0, "火星基地")
        Community.tap("搜索")
        Community.waitFor("the empty result") { Community.has("抱歉，没有找到相关内容") }
    }
}
