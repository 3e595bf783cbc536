package com.evtaza.jac.driver.service

import android.webkit.WebView
import com.belbemex.websdk.HCWebViewActivity
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.carscreens.CarScreens
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The data top-up page of the truck, fleet management, and the ETC service signed in with the driver's number. */
@RunWith(RobolectricTestRunner::class)
class ServiceLinksTest {

    /**
     * The getter also points the JVM-wide jac.server setting back at this sandbox's server.
     */
    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun dataTopUpPageOfTheTruck() {
        val driver = ServiceTab.open(server, "13600136047")
        // One second passes after the tab tap, because taps closer than 500 ms apart are ignored.
        AppRun.advance(1)
        driver.fragment.binding.llDataRecharge.performClick()
        AppRun.idle()
        // latestDialog returns only a showing dialog, so this waits until the top-up offer with
        // its buy button is actually on screen.
        AppRun.waitFor("the top-up offer") { AppRun.latestDialog()?.findViewById<android.view.View>(R.id.btn_buy) != null }
        AppRun.latestDialog()!!.findViewById<android.view.View>(R.id.btn_buy).performClick()
        val page = AppRun.awaitStarted(WebWithTitleActivity::class.java)
        // orEmpty turns a missing extra into an empty string, so the assertion below fails with
        // the URL as its message instead of throwing.
        val url = page.getStringExtra("extra_url").orEmpty()
        // The vin must be ServiceTab.VIN, the truck that open binds by default.
        assertTrue(url, url.startsWith(server.url() + "/h5/dataRecharge?vin=" + ServiceTab.VIN))
    }

    @Test
    fun fleetManagementFromTheCarTab() {
        val tab = CarScreens.openCarTab(server, "13600136247")
        val fleet = CarScreens.openFromOtherServices(tab, "车队管理", WebWithTitleActivity::class.java)
        // servedPage also checks that the address answers 200 on the server.
        assertEquals(server.url() + "/landing", AppRun.servedPage(fleet))
        // the page moves to a route of its own without a load; back goes back in the page
        val web = fleet.findViewById<WebView>(R.id.webView)
        // The shadow WebView records loads but runs no page, so the test pushes history entries
        // and calls the client's callbacks the way a loading page would.
        shadowOf(web).pushEntryToHistory(server.url() + "/landing")
        shadowOf(web).webViewClient.onPageFinished(web, server.url() + "/landing")
        AppRun.idle()
        shadowOf(web).pushEntryToHistory(server.url() + "/landing#/members")
        // A hash route change arrives only through doUpdateVisitedHistory, with no onPageFinished.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, server.url() + "/landing#/members", false)
        (fleet as WebWithTitleActivity).onBackPressedDispatcher.onBackPressed()
        // Back must step the WebView back exactly once and leave the activity running.
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(fleet.isFinishing)
    }

    @Test
    fun etcSignedInWithTheDriversNumber() {
        val driver = ServiceTab.open(server, "13600136147")
        AppRun.advance(1)
        driver.fragment.binding.llEtc.performClick()
        val etc = AppRun.open(AppRun.awaitStarted(HCWebViewActivity::class.java)) as HCWebViewActivity
        val web = etc.findViewById<WebView>(R.id.webview)
        // The ETC page is loaded only after a token is obtained, so the wait continues until the
        // loaded URL carries one.
        AppRun.waitFor("the ETC page") { shadowOf(web).lastLoadedUrl?.contains("/mobile/pages/etc/index?token=") == true }
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith(server.url()))
        // The order channel is read from the loaded URL's query.
        assertEquals("YOUR_HC_APP_ID", android.net.Uri.parse(url).getQueryParameter("orderChannel"))
    }
}
