package com.evtaza.jac.driver.store

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.mine.activity.ScanActivity
import com.evtaza.jac.driver.modules.pay.activity.H5PayActivity
import com.evtaza.jac.driver.modules.store.fragment.StoreMallFragment
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.google.android.material.tabs.TabLayout
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** J31: the store tab opens the points mall on the server's page; the mall's bridges reach their screens. */
@RunWith(RobolectricTestRunner::class)
class StoreMallTest {

    companion object {
        /** The server setting must be in place before the app is created. */
        @BeforeClass
        @JvmStatic
        fun serverFirst() {
            AppRun.server
        }
    }

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    private fun storePage(main: MainActivity, tag: String): Fragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val store = host.childFragmentManager.primaryNavigationFragment as StoreMallFragment
        return store.childFragmentManager.findFragmentByTag(tag)!!
    }

    @Test
    fun pointsMallOpensOnTheServerAndItsBridgesReachTheirScreens() {
        val main = AppRun.agreeAndOpenHome() as MainActivity
        AppRun.advance(1)
        main.findViewById<View>(R.id.tab_home_2).performClick()
        AppRun.advance(1)

        val points = storePage(main, "f${StoreMallFragment.TAB_POINTS}")
        val web = points.requireView().findViewById<WebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        assertNotNull("the points mall was not loaded", url)
        assertTrue("$url is not on the stand-in server", url!!.startsWith(server.url()))

        // the page's bridge object, as the page calls it
        val bridge = shadowOf(web).getJavascriptInterface("Android")
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java)

        // token expiry goes to the log-in screen
        call.invoke(bridge, "tokenExpired", null)
        AppRun.idle()
        assertEquals(LoginActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component!!.className)

        // an order to pay opens the H5 payment screen with the order
        val order = "{\"payOrderNumber\":\"P1001\",\"amount\":\"12.50\"}"
        call.invoke(bridge, "jumpToPay", order)
        AppRun.idle()
        val pay = shadowOf(main).nextStartedActivity
        assertEquals(H5PayActivity::class.java.name, pay.component!!.className)
    }

    /** J56: the accessories mall's search page opens in the web container; its bridges scan and log in again. */
    @Test
    fun webPageBridgesScanAndSendAnExpiredTokenToLogIn() {
        val main = AppRun.agreeAndOpenHome() as MainActivity
        AppRun.advance(1)
        main.findViewById<View>(R.id.tab_home_2).performClick()
        AppRun.advance(1)
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(StoreMallFragment.TAB_ACCESSORIES)!!.select()
        AppRun.advance(1)
        main.findViewById<View>(R.id.ivSearch).performClick()
        val page = AppRun.open(AppRun.awaitStarted(WebWithTitleActivity::class.java)) as WebWithTitleActivity
        AppRun.idle()
        val url = shadowOf(page.webView).lastLoadedUrl
        assertTrue("$url is not the server's search page",
            url!!.startsWith(server.url()) && url.endsWith("/pages/accessoriesMall/search/search"))

        val bridge = shadowOf(page.webView).getJavascriptInterface("Android")
        bridge.javaClass.getMethod("jumpToScanCode").invoke(bridge)
        AppRun.idle()
        assertEquals(ScanActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        bridge.javaClass.getMethod("tokenExpired").invoke(bridge)
        AppRun.idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    /** Logs in by SMS code from the home screen's tip bar, as a user does. */
    private fun logIn(main: MainActivity, phone: String) {
        main.findViewById<View>(R.id.tv_login).performClick()
        val login = AppRun.open(AppRun.awaitStarted(LoginActivity::class.java))
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<EditText>(R.id.et_tele).setText(phone)
        login.findViewById<View>(R.id.tv_sendCode).performClick()
        AppRun.waitFor("the SMS code") { server.smsCode(phone) != null }
        login.findViewById<EditText>(R.id.et_code).setText(server.smsCode(phone))
        login.findViewById<View>(R.id.but_login).performClick()
        AppRun.awaitStarted(MainActivity::class.java)
    }

    /** J31: an H5 order reaches payment; Alipay cannot reach its app here, so the order stays unpaid. */
    @Test
    fun anH5OrderReachesPaymentAndStaysUnpaid() {
        val main = AppRun.agreeAndOpenHome() as MainActivity
        logIn(main, "13800138031")
        AppRun.advance(1)
        main.findViewById<View>(R.id.tab_home_2).performClick()
        AppRun.advance(1)
        val web = storePage(main, "f${StoreMallFragment.TAB_POINTS}").requireView().findViewById<WebView>(R.id.webView)
        val bridge = shadowOf(web).getJavascriptInterface("Android")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java)
            .invoke(bridge, "jumpToPay", "{\"payOrderNumber\":\"P2002\",\"amount\":\"8.00\"}")
        AppRun.idle()
        val pay = AppRun.open(AppRun.awaitStarted(H5PayActivity::class.java))
        assertEquals("8.00", pay.findViewById<android.widget.TextView>(R.id.tv_real_cost).text.toString())

        pay.findViewById<View>(R.id.rl_zfb).performClick()
        AppRun.advance(2)
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertFalse(pay.isFinishing)
    }
}
