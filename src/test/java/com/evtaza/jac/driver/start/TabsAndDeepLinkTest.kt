package com.evtaza.jac.driver.start

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.receive.JPushReceiver
import cn.jpush.android.api.NotificationMessage
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The five tabs of the home screen, and jacdriver:// links opening a tab and a web page. */
@RunWith(RobolectricTestRunner::class)
class TabsAndDeepLinkTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    private fun destination(activity: FragmentActivity): Int? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.navController.currentDestination?.id
    }

    private fun tap(activity: MainActivity, tab: Int) {
        AppRun.advance(1) // taps closer than 500 ms apart are ignored
        activity.findViewById<View>(tab).performClick()
        AppRun.idle()
    }

    @Test
    fun tabsSwitchAndADeepLinkOpensItsTab() {
        val main = AppRun.agreeAndOpenHome() as MainActivity
        assertEquals(R.id.informationFragment, destination(main))
        assertTrue(main.findViewById<View>(R.id.tab_home_1).isActivated)
        // signed out: the tip bar offers log-in on the community tab
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.login_tip_view).visibility)

        tap(main, R.id.tab_home_2)
        assertEquals(R.id.storeMallFragment, destination(main))
        tap(main, R.id.tab_home_3)
        // signed out, the car tab shows the truck store
        assertEquals(R.id.noTruckMainFragment, destination(main))
        assertEquals(View.GONE, main.findViewById<View>(R.id.login_tip_view).visibility)
        tap(main, R.id.tab_home_4)
        assertEquals(R.id.serverFragment, destination(main))
        tap(main, R.id.tab_home_5)
        assertEquals(R.id.mineFragment, destination(main))
        assertTrue(main.findViewById<View>(R.id.tab_home_5).isActivated)
        assertFalse(main.findViewById<View>(R.id.tab_home_1).isActivated)

        // a link from outside (or a notification) reaches the running home screen
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("jacdriver://open?path=service"))
            .setClass(main, MainActivity::class.java)
        AppRun.deliver(main, link)
        assertEquals(R.id.serverFragment, destination(main))
        assertTrue(main.findViewById<View>(R.id.tab_home_4).isActivated)
        // a web link opens its page in the titled web screen
        val page = server.url() + "/new-app-sign-in/pages/activity/index?id=7"
        AppRun.deliver(main, Intent(Intent.ACTION_VIEW, Uri.parse("jacdriver://open?path=web&url=" + Uri.encode(page)
            + "&title=" + Uri.encode("活动"))).setClass(main, MainActivity::class.java))
        assertEquals(page, AppRun.servedPage(AppRun.open(AppRun.awaitStarted(WebWithTitleActivity::class.java))))

        // a tapped push notification becomes the same kind of link (the push SDK calls the app's receiver)
        JPushReceiver().onNotifyMessageOpened(main, NotificationMessage().apply {
            notificationExtras = "{\"path\":\"mine\"}"
        })
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("jacdriver://open?path=mine", opened.dataString)
        AppRun.deliver(main, opened)
        assertEquals(R.id.mineFragment, destination(main))
    }

    @Test
    fun backLeavesATabThenTwiceWithinTwoSecondsLeavesTheApp() {
        val main = AppRun.agreeAndOpenHome() as MainActivity
        tap(main, R.id.tab_home_4)
        main.onBackPressed()
        AppRun.idle()
        assertEquals(R.id.informationFragment, destination(main))

        main.onBackPressed()
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.informationFragment, destination(main))
        AppRun.advance(3)
        main.onBackPressed() // too late: asked again
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
