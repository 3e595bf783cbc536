package com.evtaza.jac.driver.store

import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.information.activity.UserProfileActivity
import com.evtaza.jac.driver.modules.mine.activity.MaintenanceCouponActivity
import com.evtaza.jac.driver.modules.mine.activity.MyCarListActivity
import com.evtaza.jac.driver.modules.mine.activity.MyIndustrialCouponActivity
import com.evtaza.jac.driver.modules.mine.activity.MyPublicationActivity
import com.evtaza.jac.driver.modules.mine.activity.ScanActivity
import com.evtaza.jac.driver.modules.pay.activity.H5PayActivity
import com.evtaza.jac.driver.modules.store.fragment.StoreMallFragment
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.start.AppRun
import com.evtaza.jac.driver.view.PhotoBottomDialog
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import standin.StandInServer

/** A web view that keeps every script the app runs on its page (Robolectric keeps only the last). */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    val scripts = mutableListOf<String>()

    @Implementation
    public override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts.add(script)
        super.evaluateJavascript(script, callback)
    }
}

/** The store tab's malls on the server's pages, their bridges, and H5 payment. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class StoreMallTest {

    private val server: StandInServer = AppRun.server

    @After
    fun stopApp() {
        stopKoin()
    }

    private fun storePage(main: MainActivity, tab: Int): WebView {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val store = host.childFragmentManager.primaryNavigationFragment as StoreMallFragment
        val page: Fragment = store.childFragmentManager.findFragmentByTag("f$tab")!!
        return page.requireView().findViewById(R.id.webView)
    }

    private fun scripts(web: WebView) = Shadow.extract<RecordingWebView>(web).scripts

    /** The page calls the app the way its script does: window.Android.call(name, payload). */
    private fun pageCalls(web: WebView, name: String, payload: String?) {
        val bridge = shadowOf(web).getJavascriptInterface("Android")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java).invoke(bridge, name, payload)
        AppRun.idle()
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

    private fun openStoreTab(main: MainActivity) {
        AppRun.advance(1)
        main.findViewById<View>(R.id.tab_home_2).performClick()
        AppRun.advance(1)
    }

    /** Both malls open on the server's pages; the points mall gets the user's code, the accessories mall the token. */
    @Test
    fun mallsOpenOnTheServerWithTheUsersCode() {
        val main = AppRun.agreeAndOpenHome() as MainActivity
        logIn(main, "13800138031")
        openStoreTab(main)

        val points = storePage(main, StoreMallFragment.TAB_POINTS)
        assertTrue(shadowOf(points).lastLoadedUrl!!.startsWith(server.url() + "/#/pages/index/index"))
        pageCalls(points, "getCode", "")
        AppRun.waitFor("the mall code on the page") {
            scripts(points).any { Regex("""window.__ANDROID_POINTS_MALL_CODE__ = payload""").containsMatchIn(it) &&
                Regex("""\\"code\\":\\"[0-9a-f]{32}\\"""").containsMatchIn(it) }
        }

        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(StoreMallFragment.TAB_ACCESSORIES)!!.select()
        AppRun.advance(1)
        val accessories = storePage(main, StoreMallFragment.TAB_ACCESSORIES)
        assertEquals(server.url() + "/new-app-sign-in/pages/accessoriesMall/index", shadowOf(accessories).lastLoadedUrl)
        // the page asks for the user (window.Android.initUserInfo()) and gets the user's token
        val bridge = shadowOf(accessories).getJavascriptInterface("Android")
        bridge.javaClass.getMethod("initUserInfo").invoke(bridge)
        AppRun.idle()
        val token = server.state.usersByPhone.getValue("13800138031").token
        assertTrue(scripts(accessories).any { it.startsWith("initUserInfo(") && it.contains("""\"token\":\"$token\"""") })
        // the mall's page, once loaded, gets the token; a page elsewhere that the user follows a link to gets it neither so nor by asking
        shadowOf(accessories).performSuccessfulPageLoadClientCallbacks()
        accessories.loadUrl(server.url() + "/new-app-sign-in/pages/accessoriesMall/index")
        AppRun.idle()
        assertTrue(scripts(accessories).any { it.startsWith("javascript:getParamsByJson(") && it.contains(token) })
        scripts(accessories).clear()
        accessories.loadUrl("https://elsewhere.example/")
        AppRun.idle()
        bridge.javaClass.getMethod("initUserInfo").invoke(bridge)
        AppRun.idle()
        assertTrue(scripts(accessories).none { it.contains(token) })
    }

    /** The points mall's code and token expiry: logged out, no code and the app's log-in; logged in, the mall's own log-in. */
    @Test
    fun pointsMallCodeAndTokenExpiryFollowTheAppsLogIn() {
        val main = AppRun.agreeAndOpenHome() as MainActivity
        openStoreTab(main)
        val points = storePage(main, StoreMallFragment.TAB_POINTS)

        pageCalls(points, "getCode", "")
        assertTrue(scripts(points).any { it.contains("""var payload = "{\"code\":\"\"}"""") })

        pageCalls(points, "tokenExpired", null)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        logIn(main, "13800138033")
        pageCalls(points, "tokenExpired", null)
        assertEquals(server.url() + "/#/pages/login/index", shadowOf(points).lastLoadedUrl)
        assertEquals(null, shadowOf(main).nextStartedActivity)

        // a phone number tapped on the page opens the phone's dialer
        AppRun.installApp("com.android.dialer", android.content.IntentFilter(android.content.Intent.ACTION_DIAL).apply { addDataScheme("tel") })
        assertTrue(shadowOf(points).webViewClient.shouldOverrideUrlLoading(points, "tel:055112345"))
        assertEquals("tel:055112345", shadowOf(main).nextStartedActivity?.dataString)
    }

    /** Each bridge a page calls reaches the screen the code names, in the store tab and in the web container. */
    @Test
    fun pageBridgesReachTheScreensTheCodeNames() {
        val main = AppRun.agreeAndOpenHome() as MainActivity
        logIn(main, "13800138034")
        openStoreTab(main)
        pageCalls(storePage(main, StoreMallFragment.TAB_POINTS), "goWorkOrderPage", null)
        AppRun.awaitStarted(MyIndustrialCouponActivity::class.java)

        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(StoreMallFragment.TAB_ACCESSORIES)!!.select()
        AppRun.advance(1)
        val accessories = storePage(main, StoreMallFragment.TAB_ACCESSORIES)
        pageCalls(accessories, "goPersonalHomePage", "{\"authorId\":\"5\",\"authorName\":\"A\"}")
        assertEquals("5", AppRun.awaitStarted(UserProfileActivity::class.java).getStringExtra("ucId"))
        // getImg: the photo sheet, then the picked picture reaches the page's uploadImg as a JPEG
        pageCalls(accessories, "getImg", null)
        (AppRun.latestDialog() as PhotoBottomDialog).findViewById<View>(R.id.tvPhoto).performClick()
        val pick = shadowOf(main).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_PICK, pick.action)
        val picture = java.io.File(main.cacheDir, "picked.png")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture)
        shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(picture)))
        AppRun.waitFor("the picture on the page") {
            scripts(accessories).any { it.startsWith("javascript:uploadImg('data:image/jpeg;base64,") && it.length > 60 }
        }
        // the photo sheet can carry a view of its own
        val note = android.widget.TextView(main).apply { text = "请上传清晰照片" }
        PhotoBottomDialog.Builder(main).setCustomView(note).show().dismiss()
        assertTrue(note.parent != null)
        // a phone number tapped on the page opens the phone's dialer
        AppRun.installApp("com.android.dialer", android.content.IntentFilter(android.content.Intent.ACTION_DIAL).apply { addDataScheme("tel") })
        val tap = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("tel:055112345")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(accessories).webViewClient.shouldOverrideUrlLoading(accessories, tap))
        assertEquals("tel:055112345", shadowOf(main).nextStartedActivity.takeIf { it.action == android.content.Intent.ACTION_DIAL }?.dataString)

        // the accessories search page opens in the web container on the server's page
        main.findViewById<View>(R.id.ivSearch).performClick()
        val page = AppRun.open(AppRun.awaitStarted(WebWithTitleActivity::class.java)) as WebWithTitleActivity
        AppRun.idle()
        assertEquals(server.url() + "/new-app-sign-in/pages/accessoriesMall/search/search",
            shadowOf(page.webView).lastLoadedUrl)
        // the app's page gets the user from initUserInfo; a page elsewhere that the user follows a link to does not
        val user = shadowOf(page.webView).getJavascriptInterface("Android")
        val token = server.state.usersByPhone.getValue("13800138034").token
        assertTrue(user.javaClass.getMethod("initUserInfo").invoke(user).toString().contains(token))
        shadowOf(page.webView).performSuccessfulPageLoadClientCallbacks()
        scripts(page.webView).clear()
        shadowOf(page.webView).webViewClient.shouldOverrideUrlLoading(page.webView, "https://elsewhere.example/")
        AppRun.idle()
        assertEquals("https://elsewhere.example/", shadowOf(page.webView).lastLoadedUrl)
        assertEquals("", user.javaClass.getMethod("initUserInfo").invoke(user))
        AppRun.idle()
        assertTrue(scripts(page.webView).none { it.contains(token) })
        page.webView.loadUrl(server.url() + "/new-app-sign-in/pages/accessoriesMall/search/search")
        AppRun.idle()
        for ((bridge, screen) in listOf("goMyPublish" to MyPublicationActivity::class.java,
                "goMyCarList" to MyCarListActivity::class.java, "gotoVouchers" to MaintenanceCouponActivity::class.java,
                "jumpToScanCode" to ScanActivity::class.java)) {
            pageCalls(page.webView, bridge, null)
            assertEquals(bridge, screen.name, shadowOf(page).nextStartedActivity?.component?.className)
        }
        // the scanned code comes back to the page's onScanResult
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            android.content.Intent(com.google.zxing.client.android.Intents.Scan.ACTION)
                .putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, "JAC-56"))
        AppRun.idle()
        assertTrue(scripts(page.webView).any { it.contains("window.onScanResult(\"JAC-56\")") })
        pageCalls(page.webView, "getImg", "发票")
        assertTrue(AppRun.latestDialog() is PhotoBottomDialog)

        pageCalls(page.webView, "tokenExpired", null)
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    /** An H5 order reaches payment; neither Alipay nor WeChat can pay here, so the order stays unpaid. */
    @Test
    fun anH5OrderReachesPaymentAndStaysUnpaid() {
        val main = AppRun.agreeAndOpenHome() as MainActivity
        logIn(main, "13800138032")
        openStoreTab(main)
        pageCalls(storePage(main, StoreMallFragment.TAB_POINTS), "jumpToPay",
            "{\"payOrderNumber\":\"P2002\",\"amount\":\"8.00\"}")
        val controller = Robolectric.buildActivity(H5PayActivity::class.java,
            AppRun.awaitStarted(H5PayActivity::class.java)).setup()
        val pay = controller.get()
        assertEquals("8.00", pay.findViewById<TextView>(R.id.tv_real_cost).text.toString())
        // the two ways to pay show, each with its word
        AppRun.idle()
        for ((choice, word) in listOf(R.id.rl_wx to "微信支付", R.id.rl_zfb to "支付宝支付")) {
            assertTrue(word, pay.findViewById<View>(choice).height > 0 && word in AppRun.texts(pay.findViewById(choice)))
        }

        AppRun.installApp("com.eg.android.AlipayGphone", android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
            addDataScheme("alipays")
        })
        pay.findViewById<View>(R.id.rl_zfb).performClick()
        var alipay: android.content.Intent? = null
        AppRun.waitFor("Alipay to be opened") { alipay = shadowOf(pay).nextStartedActivity; alipay != null }
        assertTrue(alipay!!.dataString!!.startsWith("alipays://platformapi/startapp?saId=10000007&qrcode="))
        assertTrue(android.net.Uri.parse(alipay!!.dataString).getQueryParameter("qrcode")!!.endsWith("/qr/P2002"))

        // WeChat is not installed here: the pay mini program cannot be opened, the page stays on the unpaid order
        pay.findViewById<View>(R.id.rl_wx).performClick()
        AppRun.waitFor("WeChat to be tried") { ShadowToast.getTextOfLatestToast() == "调起微信失败，请重试" }
        assertTrue(ShadowToast.showedToast("您未安装微信!"))
        assertEquals(null, shadowOf(pay).nextStartedActivity)

        // back from Alipay the page asks the server, which still holds the order unpaid
        controller.pause().resume()
        AppRun.advance(2)
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertFalse(pay.isFinishing)
        assertTrue(payState("13800138032", "2103", "P2002").contains("\"resultCode\":201"))

        // the user gives up: back asks, and abandoning returns to the store tab's accessories mall
        pay.onBackPressedDispatcher.onBackPressed()
        val ask = AppRun.latestDialog() as androidx.appcompat.app.AlertDialog
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        AppRun.deliver(main, AppRun.awaitStarted(MainActivity::class.java))
        AppRun.advance(1)
        assertTrue(pay.isFinishing)
        assertEquals(StoreMallFragment.TAB_ACCESSORIES, main.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
    }

    /** The order's pay state as the server holds it, asked the way the app asks (searchPaySuccessFlag). */
    private fun payState(phone: String, payWay: String, payOrderNumber: String): String {
        val http = java.net.URL(server.url() + "/peijian/api/pay/searchPaySuccessFlag").openConnection()
            as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.setRequestProperty("token", server.state.usersByPhone.getValue(phone).token)
        http.outputStream.use { it.write("{\"payWay\":\"$payWay\",\"payOrderNumber\":\"$payOrderNumber\"}".toByteArray()) }
        return http.inputStream.bufferedReader().use { it.readText() }
    }
}
