/*
 * Covers two service entries. The first is the maintenance manual list, whose rich-text manual
 * opens in H5Activity's WebView with a JavaScript bridge for scanning. The second is the usage
 * videos, filtered by brand and by search. The scan round trip runs through Robolectric: the
 * bridge method is called by reflection, a result is fed back to the page's pending activity, and
 * the script the page runs afterwards is checked. Last, the video's view count is read from the
 * server.
 */
package com.evtaza.jac.driver.service

import com.evtaza.jac.driver.modules.server.activity.MaintenanceManualActivity
import com.evtaza.jac.driver.modules.server.activity.UsageVideoActivity
import com.evtaza.jac.driver.modules.server.activity.UsageVideoDetailActivity
import com.evtaza.jac.driver.modules.server.activity.UsageVideoSearchActivity
import com.evtaza.jac.driver.modules.web.H5Activity
import com.evtaza.jac.driver.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The driver opens a maintenance manual and watches a usage video found by search. */
@RunWith(RobolectricTestRunner::class)
class ManualAndVideoTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun manualOpenedAndVideoWatched() {
        val driver = ServiceTab.open(server, "13600136043")
        val manuals = ServiceTab.tapAndOpen(driver.fragment.binding.llMaintenanceManual, MaintenanceManualActivity::class.java)
        AppRun.waitFor("the manuals") { "帅铃i5 纯电保养手册" in ServiceTab.texts(manuals) }
        AppRun.advance(1)
        ServiceTab.row(manuals.window.decorView, "帅铃i5 纯电保养手册").performClick()
        // a type-1 manual is rich text: the page shows its text
        val page = AppRun.open(AppRun.awaitStarted(H5Activity::class.java)) as H5Activity
        // The manual text is loaded with loadDataWithBaseURL rather than from a URL, so the
        // shadow's last loaded data holds it.
        assertTrue(shadowOf(page.binding.webView).lastLoadDataWithBaseURL.data.contains("每行驶20000公里或6个月进行一次常规保养"))
        // a code scanned from the page comes back to its onScanResult
        val bridge = shadowOf(page.binding.webView).getJavascriptInterface("Android")
        bridge.javaClass.getMethod("jumpToScanCode").invoke(bridge)
        AppRun.idle()
        // The activity the bridge started for a result gets RESULT_OK back, with the scanned value
        // under Intents.Scan.RESULT.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, "JAC-43"))
        AppRun.idle()
        // The page receives the value through window.onScanResult, with the string quoted.
        assertTrue(shadowOf(page.binding.webView).lastEvaluatedJavascript.contains("window.onScanResult(\"JAC-43\")"))

        AppRun.advance(1)
        manuals.finish()
        val videos = ServiceTab.tapAndOpen(driver.fragment.binding.llVehicleVideo, UsageVideoActivity::class.java)
        // The first brand's page has to list its video, while the next check makes sure another
        // brand's video is absent.
        AppRun.waitFor("the first brand's videos") { "帅铃i5 充电口的正确使用" in ServiceTab.texts(videos) }
        // another brand's videos are not on the first brand's page
        assertTrue("格尔发K7 驾驶室翻转操作" !in ServiceTab.texts(videos))

        videos.binding.etSearch.setText("故障灯")
        val search = ServiceTab.tapAndOpen(videos.binding.btnSearch, UsageVideoSearchActivity::class.java)
        AppRun.waitFor("the search result") { "帅铃i5 仪表故障灯说明" in ServiceTab.texts(search) }
        assertTrue("帅铃i5 充电口的正确使用" !in ServiceTab.texts(search))

        val detail = ServiceTab.tapAndOpen(ServiceTab.row(search.window.decorView, "帅铃i5 仪表故障灯说明"), UsageVideoDetailActivity::class.java)
        AppRun.waitFor("the video's page") { detail.binding.tvTitle.text.toString() == "帅铃i5 仪表故障灯说明" }
        // The brand text is trimmed before comparing, and the wait after this needs viewsOf(102)
        // to be exactly 1, so opening the page reports a single view.
        assertEquals("帅铃", detail.binding.tvBrand.text.toString().trim())
        // the view is counted on the server
        AppRun.waitFor("the view reported") { ServiceTab.service(server).viewsOf(102) == 1L }
    }
}
