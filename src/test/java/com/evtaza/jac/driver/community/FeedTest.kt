package com.evtaza.jac.driver.community

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import coil.compose.AsyncImagePainter
import com.evtaza.jac.driver.modules.information.activity.PostDetailActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The community home feed with its activity card and a news article, read signed out. */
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
        // the hot-activity card shows its cover, loaded from the server
        Community.scrollTo("卡友安全驾驶月")
        Community.waitFor("the activity's cover") { pictureLoaded("卡友安全驾驶月") }

        val title = "新能源重卡换电站再添新成员"
        Community.scrollTo(title)
        Community.tap(title)
        Community.opened(PostDetailActivity::class.java)
        Community.waitFor("the article") { Community.has("资讯详情") && Community.has("卡车资讯编辑部") }

        // signed out, following the author asks for log-in first
        Community.tap("+ 关注")
        AppRun.awaitStarted(LoginActivity::class.java)
    }

    /** Every picture on screen described as [name] has loaded (its Coil painter succeeded). */
    private fun pictureLoaded(name: String): Boolean {
        val painters = Community.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(name) == true }
            .flatMap { n -> n.layoutInfo.getModifierInfo().map { it.modifier } }
            .filter { it.javaClass.simpleName == "ContentPainterElement" }
            .map { m -> m.javaClass.getDeclaredField("painter").apply { isAccessible = true }.get(m) as AsyncImagePainter }
        return painters.isNotEmpty() && painters.all { it.state is AsyncImagePainter.State.Success }
    }
}
