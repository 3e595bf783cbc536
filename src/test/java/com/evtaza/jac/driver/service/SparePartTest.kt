package com.evtaza.jac.driver.service

import com.evtaza.jac.driver.modules.server.activity.SparePartQueryActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The driver looks up a part by its code and finds the stores that stock it. */
@RunWith(RobolectricTestRunner::class)
class SparePartTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun partFoundByCode() {
        val driver = ServiceTab.open(server, "13600136046")
        val parts = ServiceTab.tapAndOpen(driver.fragment.binding.llPartsQuery, SparePartQueryActivity::class.java)

        // an empty query is not sent
        parts.binding.btnSearch.performClick()
        ServiceTab.awaitToast("请输入查询内容")

        parts.binding.etSearch.setText("1012010FA")
        parts.binding.btnSearch.performClick()
        AppRun.waitFor("the stores with the part") {
            ServiceTab.texts(parts).containsAll(listOf("合肥中心备件库", "芜湖备件库"))
        }
        // another part of the same store is not listed
        assertTrue(ServiceTab.texts(parts).none { it.contains("前制动片") })
    }
}
