package com.evtaza.jac.driver.community

import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** J32: the community home feed and a news article. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {

    private val server = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun feedAndArticle() {
        val tab = Community.open(server)
        Community.frames(3000)
        println("PROBE " + Community.allTexts())
    }
}
