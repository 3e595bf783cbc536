package com.evtaza.jac.driver.car

import android.widget.ListView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The car tab shows the car's state from the server, and the owner switches to the other car. */
@RunWith(RobolectricTestRunner::class)
class CarStatusTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun stateShownAndCarSwitched() {
        val owner = CarTab.openAsOwner(server, "13700137011", "LJ11KBBC3P1000011", "LJ11PABD6P1000022")
        val tab = owner.fragment

        // the first truck: plate, where it stands, its service notice, and its doors reported locked
        CarTab.runUntil("the first truck's state") {
            val texts = CarTab.texts(owner.main)
            "安徽省合肥市蜀山区望江西路" in texts && texts.any { it.startsWith("您的爱车已行驶12680公里") } &&
                tab.currentRemoteControlActiveItems.contains("车门闭锁")
        }
        assertTrue(CarTab.texts(owner.main).contains("皖A·D1234"))
        assertTrue(tab.currentRemoteControlActiveItems.containsAll(listOf("车门闭锁", "一键关窗")))

        // the other truck from the top bar's list
        tab.binding.topBar.findViewById<android.view.View>(R.id.spinner).performClick()
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .let { it as? ListView ?: (it as android.view.ViewGroup).getChildAt(0) as ListView }
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        CarTab.runUntil("the second truck's state") {
            "安徽省合肥市包河区徽州大道" in CarTab.texts(owner.main) &&
                tab.currentRemoteControlActiveItems.contains("车门解锁")
        }
        assertTrue(CarTab.texts(owner.main).contains("皖A·F5678"))
        assertEquals("LJ11PABD6P1000022", tab.carVin)
        // the diesel truck reports its doors unlocked, and has no remote windows
        assertTrue(tab.currentRemoteControlActiveItems.contains("车门解锁"))
        assertTrue("一键开窗" !in AppRun.texts(tab.binding.vechileControlView))
    }
}
