/*
 * Shows one web page in a WebView under an optional native title bar and lets the page call native
 * features through a JavaScript bridge. start packs the URL and display flags into the Intent;
 * onCreate reads them, sets the title bar's first state and loads the URL, and handleUrlLoading
 * keeps link navigations under the activity's control. When a page finishes, injected scripts wrap
 * the bridge objects, watch route changes and receive user info, while delayed DOM probes decide
 * whether the native bar shows and how much top padding the content needs. Bridge methods arrive
 * on a background thread and hand UI work to the main thread, and results from the scanner,
 * gallery, camera and file chooser come back through activity result launchers as JavaScript calls
 * or file chooser answers. Sharing writes fields on the view model that the Compose ConfirmDialog
 * reads before sending to WeChat.
 */
package com.evtaza.jac.driver.modules.web

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.evtaza.jac.driver.MyApplication
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.main.ui.SplashAdActivity
import com.evtaza.jac.driver.modules.information.activity.PostEditActivity
import com.evtaza.jac.driver.modules.information.activity.TopicDetailActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.mine.activity.MaintenanceCouponActivity
import com.evtaza.jac.driver.modules.mine.activity.MyCarListActivity
import com.evtaza.jac.driver.modules.mine.activity.MyPublicationActivity
import com.evtaza.jac.driver.modules.mine.activity.PersonMessageActivity
import com.evtaza.jac.driver.modules.mine.activity.ScanActivity
import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.modules.order.activity.MyWorkOrderActivity
import com.evtaza.jac.driver.modules.pay.activity.H5PayActivity
import com.evtaza.jac.driver.network.request.PayInfoRequest
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.AppUtils
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.SizeUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.ToolUtils
import com.evtaza.jac.driver.utils.WXShareUtil
import com.evtaza.jac.driver.view.CommonDialog
import com.evtaza.jac.driver.view.PhotoBottomDialog
import com.evtaza.jac.driver.view.SelectDealerDialog
import com.evtaza.jac.driver.view.SelectTruckDialog
import com.evtaza.jac.driver.view.ShareActionBottomDialog
import com.google.zxing.integration.android.IntentIntegrator
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.java.KoinJavaComponent
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

// Dialog contents for the prompt shown before launching WeChat
internal val wechatPrompt: @Composable () -> Unit = {
    Text(text = "您即将启动微信，是否同意")
}

/**
 * Gray cancel label; the RowScope receiver gives it the content type of Material3 button slots
 * such as TextButton, the same shape as agreeButton below.
 */
internal val cancelButton: @Composable RowScope.() -> Unit = {
    Text(text = "取消", color = Color(0xFF999999))
}

internal val warningTitle: @Composable () -> Unit = {
    Text(text = "温馨提示", fontWeight = FontWeight.Bold)
}

internal val agreeButton: @Composable RowScope.() -> Unit = {
    Text(text = "同意", color = Color(0xFFFF6A59))
}


/**
 * 带标题的 WebView 页面
 */
class WebWithTitleActivity : AppCompatActivity() {

    /**
     * share() writes the pending share values and showDialog here; ConfirmDialog reads the same
     * fields from the WebWithTitleViewModel it gets through koinViewModel and does the actual
     * WeChat send.
     */
    val mViewModel: WebWithTitleViewModel by viewModels()

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    /**
     * The main page; popups requested by the page get separate WebViews in onCreateWindow, each
     * with its own WebAppInterface bound to that view.
     */
    lateinit var webView: WebView
    /**
     * Visible only when the Intent sets EXTRA_SHOW_RE_AGREE_BUTTON; tapping it opens
     * SplashAdActivity and finishes this page.
     */
    private lateinit var reAgreeButton: Button

    private lateinit var composeView: ComposeView
    private lateinit var titleLayout: RelativeLayout
    private lateinit var statusBarPlaceholder: View

    /**
     * Enabled only while the WebView has history (see updateBackPressedState), so system Back
     * first walks web history and otherwise reaches the default handling, which closes the
     * activity.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback

    // 相机拍摄的照片路径
    private var photoUri: Uri? = null
    /**
     * Callback from onShowFileChooser that is still waiting for an answer. The code answers a
     * stored callback with URIs or null and then clears it: on a chooser result, on a launch
     * failure, when a newer request replaces it, or in onDestroy.
     */
    private var webFileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Output URI of the camera capture offered inside the file chooser; parseWebFileChooserResult
     * returns it when the result carries no picked content, which is how a camera capture comes
     * back.
     */
    private var webFileChooserPhotoUri: Uri? = null

    // 图片描述（用于说明为什么需要相机权限）
    private var imageDescription: String = ""
    /**
     * Title from the Intent; blank means no native title bar, and with auto detection the bar
     * appears only when this is non-blank and the page has no title bar of its own.
     */
    private var fallbackTitle: String = ""
    private var showReAgreeButton: Boolean = false
    /**
     * When true, user info is not pushed into the page on page finish, route change or
     * initUserInfo, though initUserInfo still returns the JSON to its caller.
     */
    private var disableUserInfoInjection: Boolean = false

    /**
     * Padding read from the layout in initViews; applyContentTopInset always rebuilds padding from
     * these plus at most one status bar height, so repeated calls never stack insets.
     */
    private var webViewBasePaddingLeft = 0
    private var webViewBasePaddingTop = 0
    private var webViewBasePaddingRight = 0
    private var webViewBasePaddingBottom = 0
    private var autoDetectEmbeddedTitleBar = false
    /**
     * From EXTRA_APPLY_STATUS_BAR_INSET_WHEN_NO_TITLE; enables the probes that move content below
     * the status bar while the native bar is hidden.
     */
    private var applyStatusBarInsetWhenNoTitle = false

    /**
     * Resolved from Koin on first access only.
     */
    internal val mineRepository: MineRepository by lazy {
        KoinJavaComponent.get(MineRepository::class.java)
    }

    // 扫码结果回传 H5 页面的 onScanResult
    private val scanResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val scanResult = IntentIntegrator.parseActivityResult(result.resultCode, result.data)
        // contents is null when scanning is cancelled. JSONObject.quote turns the scanned text
        // into a JS string literal, so quotes or backslashes in it cannot break the script, and
        // the page callback runs only if window.onScanResult is a function.
        if (scanResult?.contents != null) {
            webView.evaluateJavascript(
                "javascript:if(typeof window.onScanResult === 'function'){window.onScanResult(${JSONObject.quote(scanResult.contents)})}"
            ) { }
        }
    }

    // 照片选择器 - 新API
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            // Cancelled picks are ignored without a message; an OK result without a URI shows the
            // 未选择图片 toast.
            if (result.resultCode == RESULT_OK) {
                result.data?.data?.let { uri ->
                    uploadImage(uri)
                } ?: ToastUtil.showShort("未选择图片")
            }
        } catch (e: Exception) {
            LogUtils.e("选择图片失败: ${e.message}")
            ToastUtil.showShort("选择图片失败")
        }
    }

    /**
     * Answers the WebView file chooser; returns early when no request is pending, and clears both
     * the callback and the camera URI afterwards so the next chooser starts clean.
     */
    private val webFileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val callback = webFileChooserCallback ?: return@registerForActivityResult
        callback.onReceiveValue(parseWebFileChooserResult(result.resultCode, result.data))

        webFileChooserCallback = null
        webFileChooserPhotoUri = null
    }

    // 拍照启动器 - 新API（保存原图，不压缩）
    private val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            // The camera writes to photoUri through EXTRA_OUTPUT, so the returned Intent is not
            // read; photoUri is held only in this instance, and when it is null the failure toast
            // is shown.
            if (result.resultCode == RESULT_OK) {
                // 检查 photoUri 是否为空
                if (photoUri != null) {
                    uploadImage(photoUri!!)
                } else {
                    ToastUtil.showShort("拍照失败")
                }
            }
        } catch (e: Exception) {
            LogUtils.e("拍照失败: ${e.message}")
            ToastUtil.showShort("拍照失败")
        }
    }

    // 相机权限请求器
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val cameraGranted = permissions[Manifest.permission.CAMERA] ?: false
        // Only the CAMERA entry is checked; a grant continues straight into openCamera, a denial
        // only points the user to system settings.
        if (cameraGranted) {
            openCamera()
        } else {
            ToastUtil.showShort("请在系统设置中开启相机权限")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent status bar with LAYOUT_FULLSCREEN lets content draw under it and
        // LIGHT_STATUS_BAR makes its icons dark; the status bar placeholder and the top inset
        // logic below exist to handle this layout.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    )

            @Suppress("DEPRECATION")
            statusBarColor = android.graphics.Color.TRANSPARENT
        }

        // initViews needs the views from this layout and records the WebView's base padding before
        // anything changes it.
        setContentView(R.layout.activity_web_with_title)

        initViews()
        setupWebView()
        // backPressedCallback is lateinit and page callbacks call updateBackPressedState, so this
        // must run before loadUrl at the end of onCreate starts any page.
        setupBackPressedDispatcher()

        val url = intent.getStringExtra(EXTRA_URL)
        // Without a URL the page closes at once; the views and WebView are already set up, so
        // onDestroy still tears them down.
        if (url == null) {
            finish()
            return
        }

        fallbackTitle = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        applyStatusBarInsetWhenNoTitle = intent.getBooleanExtra(
            EXTRA_APPLY_STATUS_BAR_INSET_WHEN_NO_TITLE,
            false
        )
        autoDetectEmbeddedTitleBar = intent.getBooleanExtra(
            EXTRA_AUTO_DETECT_EMBEDDED_TITLE_BAR,
            false
        )
        // The button's visibility is set here once for the life of the page.
        showReAgreeButton = intent.getBooleanExtra(EXTRA_SHOW_RE_AGREE_BUTTON, false)
        disableUserInfoInjection = intent.getBooleanExtra(EXTRA_DISABLE_USER_INFO_INJECTION, false)
        reAgreeButton.visibility = if (showReAgreeButton) View.VISIBLE else View.GONE

        // Starting state of the native bar: with auto detection it starts hidden and the DOM
        // probes decide; otherwise an empty title hides it and a non-empty one shows it, e.g.
        // title 详情 shows the bar with that text.
        if (autoDetectEmbeddedTitleBar) {
            updateNativeTitleBarVisibility(false)
        } else if (fallbackTitle.isEmpty()) {
            updateNativeTitleBarVisibility(false)
        } else {
            updateNativeTitleBarVisibility(true, fallbackTitle)
        }
        loadUrl(url)
    }

    /**
     * Builds the JSON for the getProvinceAndCity bridge call. A cached location returns at once;
     * without permission it asks MainActivity to locate and returns the JSON with every field
     * empty; on the main thread it starts a refresh and returns the last location without waiting;
     * on any other thread it waits up to 2 s for a fresh fix.
     */
    private fun getProvinceAndCityJson(): String {
        // 优先使用已有定位
        val cachedLocation = AMapLocationUtil.getInstance().getLastLocation()
        if (cachedLocation != null) {
            return buildProvinceAndCityJson(cachedLocation)
        }

        if (!hasLocationPermission()) {
            // 没有定位权限时触发 MainActivity 获取定位，当前调用返回空省市结构
            MyApplication.getMainActivity()?.getLatAndLng()
            return buildProvinceAndCityJson(null)
        }

        // 主线程直接返回上次已有定位，并触发一次定位刷新
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Waiting here would block the main thread that must deliver the location callback, so
            // the refresh runs without waiting and the last known location is returned.
            AMapLocationUtil.getInstance().startLocation(object : AMapLocationUtil.LocationCallback {
                override fun onLocationSuccess(location: AMapLocation) {}

                override fun onLocationFailed(errorCode: Int, errorInfo: String) {}
            })
            return buildProvinceAndCityJson(AMapLocationUtil.getInstance().getLastLocation())
        }

        // The callback runs on the main thread while the result is read on the calling thread; the
        // latch and AtomicReference carry the value across.
        val latch = CountDownLatch(1)
        val resultRef = AtomicReference<String>()
        runOnUiThread {
            AMapLocationUtil.getInstance().startLocation(object : AMapLocationUtil.LocationCallback {
                override fun onLocationSuccess(location: AMapLocation) {
                    resultRef.set(buildProvinceAndCityJson(location))
                    latch.countDown()
                }

                override fun onLocationFailed(errorCode: Int, errorInfo: String) {
                    resultRef.set(buildProvinceAndCityJson(AMapLocationUtil.getInstance().getLastLocation()))
                    latch.countDown()
                }
            })
        }
        return try {
            // The await result is not checked: after a timeout resultRef is still null and the
            // last known location is used, and a callback that arrives later writes a value nobody
            // reads.
            latch.await(2000, TimeUnit.MILLISECONDS)
            resultRef.get() ?: buildProvinceAndCityJson(AMapLocationUtil.getInstance().getLastLocation())
        } catch (e: InterruptedException) {
            // Restores the interrupt flag before falling back to the last known location.
            Thread.currentThread().interrupt()
            buildProvinceAndCityJson(AMapLocationUtil.getInstance().getLastLocation())
        }
    }

    private fun hasLocationPermission(): Boolean {
        val fine = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Either fine or coarse location counts as permission here.
        return fine || coarse
    }

    /**
     * Derives region IDs from the leading digits of adCode: 123456 gives provinceId 120000 and
     * cityId 123400, a code shorter than 2 characters leaves both empty, and a null location gives
     * empty strings in every field. cityName falls back to district when city is blank, and the
     * names are written under two key spellings with the same values.
     */
    internal fun buildProvinceAndCityJson(location: AMapLocation?): String {
        val adCode = location?.adCode ?: ""
        val provinceId = if (adCode.length >= 2) "${adCode.substring(0, 2)}0000" else ""
        val cityId = if (adCode.length >= 4) "${adCode.substring(0, 4)}00" else ""
        val provinceName = location?.province ?: ""
        val cityName = (location?.city?.takeIf { it.isNotBlank() }
            ?: location?.district?.takeIf { it.isNotBlank() })
            .orEmpty()

        return JSONObject().apply {
            put("provinceName", provinceName)
            put("cityName", cityName)
            put("province", provinceName)
            put("city", cityName)
            put("provinceId", provinceId)
            put("cityId", cityId)
            put("adCode", adCode)
            // Coordinates are sent as strings, empty when there is no location.
            put("latitude", location?.latitude?.toString() ?: "")
            put("longitude", location?.longitude?.toString() ?: "")
        }.toString()
    }

    /**
     * Binds the views, records base padding before any inset is applied, mounts the share
     * confirmation Compose content and registers the bridge, all before setupWebView and the first
     * load.
     */
    private fun initViews() {
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        webView = findViewById(R.id.webView)
        composeView = findViewById(R.id.composeView)
        reAgreeButton = findViewById(R.id.re_agree_button)
        titleLayout = findViewById(R.id.title)
        statusBarPlaceholder = findViewById(R.id.status_bar_placeholder)
        webViewBasePaddingLeft = webView.paddingLeft
        webViewBasePaddingTop = webView.paddingTop
        webViewBasePaddingRight = webView.paddingRight
        webViewBasePaddingBottom = webView.paddingBottom
        // The ComposeView hosts ConfirmDialog, which draws a dialog only while the view model's
        // showDialog is true.
        composeView.setContent { ConfirmDialog() }

        setupStatusBarPlaceholder()

        // Fixed 10 dp side and 16 dp vertical padding for the native title bar.
        titleLayout.setPadding(SizeUtils.dp2px(10f),SizeUtils.dp2px(16f),SizeUtils.dp2px(10f),SizeUtils.dp2px(16f))

        // Same rule as handleBack: step back in web history, otherwise close the page.
        ivBack.setOnClickListener {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }

        reAgreeButton.setOnClickListener {
            startActivity(Intent(this, SplashAdActivity::class.java))
            finish()
        }

        // Registered before any page loads so the first page already sees both bridge names.
        registerJsInterfaces(webView)
    }

    /**
     * When there is no web history the callback disables itself and dispatches Back again so the
     * next handler, by default finishing the activity, runs; updateBackPressedState turns it back
     * on once history exists.
     */
    private fun setupBackPressedDispatcher() {
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private fun updateBackPressedState() {
        // Called on page start, page finish and each visited-history update, so the callback
        // follows the WebView's back stack.
        backPressedCallback.isEnabled = webView.canGoBack()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Multiple windows plus automatic window opening route window.open and similar requests to
        // onCreateWindow below; file and content access let pages load file and content URIs.
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = false
            displayZoomControls = false
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            setAllowFileAccess(true)
            setAllowContentAccess(true)
        }

        // The instrumentation library's client base; onPageStarted, onPageFinished and
        // doUpdateVisitedHistory call super so its hooks still run.
        webView.webViewClient = object : NBSWebViewClient(){
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // With auto detection, each new page starts with the native bar hidden until the
                // probes scheduled in onPageFinished decide.
                if (autoDetectEmbeddedTitleBar) {
                    updateNativeTitleBarVisibility(false)
                }
                updateBackPressedState()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Each helper posts its script to the WebView and posts run in order, so the
                // compatibility layer exists before the route observer and the user info dispatch
                // evaluate; the inset and title probes follow with delays.
                injectBridgeCompatibility(view)
                inspectBridgeAvailability(view, url)
                injectRouteChangeObserver(view)
                scheduleEmbeddedTitleBarCheck(view)
                scheduleContentTopInsetCheck(view)
                if (!disableUserInfoInjection && view != null) {
                    dispatchUserInfoToH5(view, buildUserInfoJson(), source = "pageFinished")
                }
                updateBackPressedState()
            }

            // A single-page app's history push adds an entry without a page load, so the back
            // state is refreshed here too.
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                updateBackPressedState()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Only main frame failures replace the page with a static message; failed images
                // or scripts are left to the page.
                if (request?.isForMainFrame == true) {
                    // 主页面加载错误
                    view?.loadData("<h2>页面加载失败</h2><p>请检查网络或稍后重试</p>", "text/html; charset=UTF-8", "UTF-8")
                }
            }

            // A request without a URL returns true, which blocks that navigation; every other URL
            // goes through handleUrlLoading, which also always returns true.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url ?: return true
                return handleUrlLoading(url)
            }

            // Older string overload with the same handling as the request overload.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val uri = url?.toUri() ?: return true
                return handleUrlLoading(uri)
            }
        }

        // 设置 WebChromeClient 用于处理新窗口、加载进度与文件选择
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                view?.let {
                    // Hands each progress step to the instrumentation library's JS monitor.
                    NBSWebChromeClient.initJSMonitor(it, newProgress)
                }
            }

            // Gives a window request a fresh WebView with its own bridge; its navigations go to
            // handleUrlLoading, which loads http and https addresses into the main webView, so the
            // popup's page ends up shown there. The new view is not added to the layout.
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // 创建新的 WebView 用于承载弹窗内的页面
                val newWebView = WebView(this@WebWithTitleActivity).apply {
                    settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        databaseEnabled = true
                        javaScriptCanOpenWindowsAutomatically = true
                        setSupportMultipleWindows(true)
                    }
                    registerJsInterfaces(this)
                    NBSWebLoadInstrument.setWebViewClient(this, object : NBSWebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            return handleUrlLoading(request?.url)
                        }
                    })
                }

                // Without a WebViewTransport in the message the request is declined and the new
                // WebView is dropped; otherwise handing it over and sending the message completes
                // the window creation.
                val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
                transport.webView = newWebView
                resultMsg?.sendToTarget()
                return true
            }

            // A still-pending earlier callback is answered with null first, since a file chooser
            // request stays open until its callback is invoked; the return value tells the WebView
            // whether the chooser was launched.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                webFileChooserCallback?.onReceiveValue(null)
                webFileChooserCallback = filePathCallback
                return openWebFileChooser(fileChooserParams)
            }
        }
    }


    // ==================== JavaScript Bridge ====================

    /**
     * JavaScript 接口 - 允许 H5 调用原生方法
     */
    @NBSInstrumented
    inner class WebAppInterface(private val bridgeWebView: WebView) {
        /**
         * Single-argument overload for pages that call call(name) without a payload; the WebView
         * bridge picks the overload by argument count.
         */
        @JavascriptInterface
        fun call(methodName: String): String = call(methodName, null)

        /**
         * Dispatcher for the name-based call form. Only canGoBack, getLatAndLng,
         * getProvinceAndCity and initUserInfo return data, canGoBack as true or false text; every
         * other method, and any unknown name (which is logged), returns an empty string. jumpToPay
         * is skipped when the payload is null or blank.
         */
        @JavascriptInterface
        fun call(methodName: String, payload: String?): String {
            var result = ""
            when (methodName) {
                "getImg" -> getImg(payload)
                "goBack" -> goBack()
                "canGoBack" -> result = canGoBack().toString()
                "closePage" -> closePage()
                "userQuit" -> userQuit(payload)
                "tokenExpired" -> tokenExpired()
                "openSelectTruckDialog" -> openSelectTruckDialog()
                "openSelectDealerDialog" -> openSelectDealerDialog()
                "goMyPublish" -> goMyPublish()
                "goPublishDynamicPage" -> goPublishDynamicPage(payload)
                "goTopicDetailPage" -> goTopicDetailPage(payload)
                "goMyCarList" -> goMyCarList()
                "goToWorkOrderListPage" -> goToWorkOrderListPage()
                "getLatAndLng" -> result = getLatAndLng()
                "getProvinceAndCity" -> result = getProvinceAndCity()
                "jumpToPay" -> {
                    if (!payload.isNullOrBlank()) {
                        jumpToPay(payload)
                    }
                }
                "jumpToScanCode" -> jumpToScanCode()
                "getUserInfo" -> getUserInfo()
                "initUserInfo" -> result = initUserInfo()
                "gotoVouchers" -> gotoVouchers()
                "goSecondCarShop" -> goSecondCarShop()
                "goAccessoriesMall" -> goAccessoriesMall()
                "share" -> share(payload)
                else -> Log.w("WebWithTitleActivity", "Unknown bridge method: $methodName")
            }
            return result
        }

        /**
         * 打开相册
         */
        @JavascriptInterface
        fun getImg(description: String?) {
            // Stores the page's description for checkCameraPermissions, which shows it as the
            // camera rationale, then offers the gallery or camera choice on the main thread.
            runOnUiThread {
                // 保存图片描述
                imageDescription = description ?: ""
                // 显示图片来源选择对话框
                showPhotoDialog()
            }
        }

        /**
         * 获取经纬度
         */
        @JavascriptInterface
        fun getLatAndLng(): String {
            // 尝试从 MainActivity 获取已有的经纬度
            return MyApplication.getMainActivity()?.getLatAndLng() ?: ""
        }

        /**
         * 获取省市信息
         */
        @JavascriptInterface
        fun getProvinceAndCity(): String {
            // May block this bridge thread for up to 2 s while a fresh location is requested.
            return getProvinceAndCityJson()
        }

        /**
         * H5→APP 关闭当前 WebView 页面
         */
        @JavascriptInterface
        fun closePage() {
            // Closes the page whatever the web history holds.
            runOnUiThread {
                finish()
            }
        }

        /**
         * H5→APP 返回上一页
         */
        @JavascriptInterface
        fun goBack() {
            // Steps back in the calling WebView, which may be a popup; without history there,
            // handleBack applies the same check to the main webView and finishes the page if it
            // too has none.
            runOnUiThread {
                if (bridgeWebView.canGoBack()) {
                    bridgeWebView.goBack()
                } else {
                    this@WebWithTitleActivity.handleBack()
                }
            }
        }

        /**
         * H5→APP 是否可以返回
         */
        @JavascriptInterface
        fun canGoBack(): Boolean {
            // Bridge calls arrive off the main thread, where WebView methods must not be called,
            // so the check is posted and waited on.
            return canGoBackSafely(bridgeWebView)
        }

        /**
         *  H5→APP-token过期
         */
        @JavascriptInterface
        fun tokenExpired() {
            // Opens the login screen and closes this page.
            runOnUiThread {
                startActivity(Intent(this@WebWithTitleActivity, LoginActivity::class.java))
                finish()
            }
        }

        /**
         *  H5→APP-退出登陆（空实现）
         */
        @JavascriptInterface
        fun userQuit(userInfoJson: String?) {
        }

        /**
         * 工单列表页面跳转路由
         *  H5→APP-工单列表跳转路由
         */
        @JavascriptInterface
        fun goToWorkOrderListPage() {
            runOnUiThread {
                startActivity(Intent(this@WebWithTitleActivity, MyWorkOrderActivity::class.java))
            }
        }

        /**
         * 跳转个人信息页面
         */
        @JavascriptInterface
        fun getUserInfo() {
            // Opens PersonMessageActivity; user data itself reaches pages through initUserInfo and
            // the dispatch helpers.
            runOnUiThread {
                startActivity(Intent(this@WebWithTitleActivity, PersonMessageActivity::class.java))
            }
        }

        /**
         * 体验车模型选择
         */
        @JavascriptInterface
        fun openSelectTruckDialog() {
            runOnUiThread {
                // The chosen truck goes back through the page's global getExperienceCarModel with
                // both values quoted by JSONObject.quote, so the call stays a valid script
                // whatever the values contain.
                val dialog = SelectTruckDialog.newInstance(0, -1)
                dialog.setOnTruckSelectedListener { truck ->
                    // 调用 H5 的 getExperienceCarModel 方法，传入车型ID和车型名称
                    val js = "javascript:getExperienceCarModel(${JSONObject.quote(truck.modelId.toString())}, ${JSONObject.quote(truck.modelName.toString())})"
                    bridgeWebView.evaluateJavascript(js, null)
                }
                dialog.show(supportFragmentManager, "SelectTruckDialog")
            }
        }

        /**
         *  APP-获取体验地址
         */
        @JavascriptInterface
        fun openSelectDealerDialog() {
            runOnUiThread {
                // Only fine location counts here, unlike hasLocationPermission, which also accepts
                // coarse.
                val isEnable =
                    ContextCompat.checkSelfPermission(
                        this@WebWithTitleActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                val dialog = SelectDealerDialog.newInstance(0, 0, 3, isEnable)
                dialog.setOnDealerSelectedListener { dealer ->
                    // 调用 H5 的 getExperienceLocation 方法，传入经销商ID和经销商名称
                    val js = "javascript:getExperienceLocation(${JSONObject.quote(dealer.id.toString())}, ${JSONObject.quote(dealer.dealerName.toString())})"
                    // The chosen dealer goes back through the page's global getExperienceLocation
                    // with JSON-quoted id and name.
                    bridgeWebView.evaluateJavascript(js, null)
                }
                dialog.show(supportFragmentManager, "SelectDealerDialog")
            }
        }

        /**
         * 跳转我的发布页面
         */
        @JavascriptInterface
        fun goMyPublish() {
            runOnUiThread {
                startActivity(Intent(this@WebWithTitleActivity, MyPublicationActivity::class.java))
            }
        }

        /**
         * 跳转我的车辆页面
         */
        @JavascriptInterface
        fun goMyCarList() {
            runOnUiThread {
                startActivity(Intent(this@WebWithTitleActivity, MyCarListActivity::class.java))
            }
        }

        @JavascriptInterface
        fun goPublishDynamicPage(topicInfoJson: String?) {
            runOnUiThread {
                // Needs a JSON payload with a positive topicId, as number or string, and a
                // non-blank topicName: {"topicId": 12, "topicName": " A "} passes with 12 and A,
                // while a topicId of 0, -3 or abc shows 话题信息不存在.
                val json = parseBridgePayload(topicInfoJson, "发布动态") ?: return@runOnUiThread
                val topicId = optBridgeString(json, "topicId").toLongOrNull()
                val topicName = optBridgeString(json, "topicName")
                if (topicId == null || topicId <= 0L || topicName.isBlank()) {
                    ToastUtil.showShort("话题信息不存在")
                    return@runOnUiThread
                }

                // Validation comes before the login check, so a bad payload shows its toast even
                // when logged out; a logged-out user goes to login while this page stays open.
                if (!AppUtils.isLogin()) {
                    startActivity(Intent(this@WebWithTitleActivity, LoginActivity::class.java))
                    return@runOnUiThread
                }

                PostEditActivity.start(this@WebWithTitleActivity, topicId, topicName)
            }
        }

        @JavascriptInterface
        fun goTopicDetailPage(topicInfoJson: String?) {
            runOnUiThread {
                val json = parseBridgePayload(topicInfoJson, "话题详情") ?: return@runOnUiThread
                val topicId = optBridgeString(json, "topicId")
                // The id is validated as a positive Long but passed on as the trimmed string.
                if (topicId.toLongOrNull()?.let { it > 0L } != true) {
                    ToastUtil.showShort("话题信息不存在")
                    return@runOnUiThread
                }
                TopicDetailActivity.start(this@WebWithTitleActivity, topicId)
            }
        }

        /**
         * 跳转代金券页面
         */
        @JavascriptInterface
        fun gotoVouchers() {
            runOnUiThread {
                startActivity(Intent(this@WebWithTitleActivity, MaintenanceCouponActivity::class.java))
            }
        }

        /**
         * 打开扫码页面
         */
        @JavascriptInterface
        fun jumpToScanCode() {
            // 确保在UI线程中执行
            runOnUiThread {
                try {
                    // IntentIntegrator only builds the scan Intent here, using ScanActivity and
                    // all code types; launching it through scanResultLauncher brings the result
                    // back to that launcher.
                    val integrator = IntentIntegrator(this@WebWithTitleActivity)
                    integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                    integrator.setOrientationLocked(false)
                    integrator.setCaptureActivity(ScanActivity::class.java)
                    integrator.setPrompt("")
                    scanResultLauncher.launch(integrator.createScanIntent())
                } catch (e: Exception) {
                    LogUtils.e("启动扫码失败: ${e.message}")
                }
            }
        }

        /**
         * 跳转支付页面
         */
        @JavascriptInterface
        fun jumpToPay(payJson: String) {
            runOnUiThread {
                try {
                    // Malformed JSON is only logged. amount falls back to realCost and then to
                    // 0.00: {"realCost":"9.90"} gives 9.90 and {"amount":"5","realCost":"9.90"}
                    // gives 5. H5PayActivity receives that amount and the raw payload.
                    val json = JSONObject(payJson)
                    val payOrderNumber = json.optString("payOrderNumber", "")
                    val orderNumber = json.optString("orderNumber", "")
                    val type = json.optInt("type", 0)
                    val realCost = json.optString("realCost", "0.00")
                    val payType = json.optInt("payType", 0)
                    val amount = json.optString("amount", realCost)
                    val payInfoRequest = PayInfoRequest()
                    H5PayActivity.start(this@WebWithTitleActivity, amount, payJson)
                } catch (e: Exception) {
                    LogUtils.e("微信支付参数解析失败: ${e.message}")
                }
            }
        }

        @JavascriptInterface
        fun goSecondCarShop() {
            runOnUiThread {
                // Opens another instance of this activity with no title and
                // applyTopInsetWhenNoTitle set, so its content moves below the status bar when the
                // probes find it starting at the top.
                val url = "${UrlCommon.baseAppH5Url}/usedcar/index"
                start(this@WebWithTitleActivity, url, "", true)
            }
        }

        @JavascriptInterface
        fun goAccessoriesMall() {
            runOnUiThread {
                // Token values are read at tap time and appended as query parameters; the page
                // opens with every flag at its default.
                val token = UserCommon.token
                val remoteToken = UserCommon.remoteToken
                val url =
                    "${UrlCommon.baseH5Url}/pages/accessoriesMall/order/index?token=${token}&source=app&remoteToken=${remoteToken}"
                start(this@WebWithTitleActivity, url)
            }
        }

        /**
         * 分享信息到微信
         */
        @JavascriptInterface
        fun share(shareInfoJson: String?) {
            runOnUiThread {
                // Requires a JSON payload with a non-blank url. The title falls back from the
                // payload to the Intent title, the loaded page title and a fixed default, e.g. an
                // empty payload title with an empty Intent title uses webView.title.
                val json = parseBridgePayload(shareInfoJson, "分享") ?: return@runOnUiThread
                val url = optBridgeString(json, "url")
                if (url.isBlank()) {
                    ToastUtil.showShort("分享链接不能为空")
                    return@runOnUiThread
                }
                val title = buildString {
                    append(optBridgeString(json, "title"))
                }.ifBlank {
                    intent.getStringExtra(EXTRA_TITLE).orEmpty()
                }.ifBlank {
                    webView.title.orEmpty()
                }.ifBlank {
                    "示例应用"
                }
                // No dialog is shown once the activity is finishing or destroyed.
                if (!isFinishing && !isDestroyed) {
                    // Titles over 16 characters are cut: a 20-character title becomes its first 16
                    // characters followed by three dots.
                    val shortTitle = if (title.length > 16) {
                        "${title.take(16)}..."
                    } else {
                        title
                    }
                    val filledShareContent = "${UserCommon.userName}分享了“${shortTitle}”欢迎参加活动! "
                    val dialog = ShareActionBottomDialog(this@WebWithTitleActivity)
                    // The bitmap is loaded once per share call and used by both buttons.
                    val shareBitmap = ToolUtils.loadScaledBitmap(
                        this@WebWithTitleActivity,
                        R.mipmap.ic_share_post_logo
                    )
                    // Type 0 marks a chat share and type 1 a Moments share; setting showDialog
                    // makes ConfirmDialog ask for confirmation before anything is sent.
                    dialog.onShareWxClick = {
                        mViewModel.type = 0
                        mViewModel.shareUrl = url
                        mViewModel.shareTitle = "示例应用用户版"
                        mViewModel.shareContent = title
                        mViewModel.text = filledShareContent
                        mViewModel.bitmap = shareBitmap
                        mViewModel.showDialog = true
                    }
                    dialog.onShareMomentsClick = {
                        mViewModel.type = 1
                        mViewModel.shareUrl = url
                        mViewModel.shareTitle = "示例应用用户版"
                        mViewModel.shareContent = title
                        mViewModel.text = filledShareContent
                        mViewModel.bitmap = shareBitmap
                        mViewModel.showDialog = true
                    }
                    dialog.show()
                }
            }
        }

        /**
         * Returns the user info JSON only to pages the app accepts, and also pushes it into the
         * page unless injection is disabled.
         */
        @JavascriptInterface
        fun initUserInfo(): String {
            // 用户信息只交给应用自己的 H5 页面及打开时页面所在的主机
            val pageUrl = FutureTask { bridgeWebView.url }
            // WebView.getUrl must run on the main thread, so the read is queued there and get()
            // blocks this bridge thread until it has run.
            runOnUiThread(pageUrl)
            // UrlCommon.isAppH5Page judges the current page URL together with the URL this
            // activity was opened with; a refusal returns an empty string and pushes nothing.
            if (!UrlCommon.isAppH5Page(pageUrl.get(), intent.getStringExtra(EXTRA_URL))) return ""
            return buildUserInfoJson().also {
                if (!disableUserInfoInjection) {
                    dispatchUserInfoToH5(
                        bridgeWebView = bridgeWebView,
                        userInfoJson = it,
                        source = "bridgeCall"
                    )
                }
            }
        }

        /**
         * H5 路由变化通知：重新下发用户信息并检测内嵌标题栏
         */
        @JavascriptInterface
        fun onRouteChanged(routeInfo: String?) {
            // Called by the route observer script with a type|href string, which is not parsed;
            // each route change re-sends user info and reruns the title bar probes. Both helpers
            // only post work to the WebView instead of touching it on this thread.
            if (!disableUserInfoInjection) {
                dispatchUserInfoToH5(bridgeWebView, buildUserInfoJson(), source = "routeChanged")
            }
            scheduleEmbeddedTitleBarCheck(bridgeWebView)
        }
    }

    private fun registerJsInterfaces(targetWebView: WebView) {
        // One WebAppInterface is exposed under both names; the compatibility script later saves
        // these native objects and puts JS wrappers in their place.
        val bridge = WebAppInterface(targetWebView)
        targetWebView.addJavascriptInterface(bridge, "Android")
        targetWebView.addJavascriptInterface(bridge, "AndroidWebView")
    }

    private fun parseBridgePayload(rawPayload: String?, actionName: String): JSONObject? {
        // Null, blank and unparsable payloads all show the same action-named 参数错误 toast and return
        // null, and callers stop there.
        if (rawPayload.isNullOrBlank()) {
            ToastUtil.showShort("${actionName}参数错误")
            return null
        }

        return try {
            JSONObject(rawPayload)
        } catch (e: Exception) {
            LogUtils.e("${actionName}参数解析失败: ${e.message}")
            ToastUtil.showShort("${actionName}参数错误")
            null
        }
    }

    private fun optBridgeString(json: JSONObject, key: String): String {
        // Missing keys and JSON null give an empty string; other values are stringified and
        // trimmed, so the number 12 gives 12 and ' a ' gives a.
        val value = json.opt(key) ?: return ""
        if (value == JSONObject.NULL) {
            return ""
        }

        return when (value) {
            is String -> value.trim()
            else -> value.toString().trim()
        }
    }

    // ==================== 图片处理方法 ====================

    /**
     * 显示图片来源选择对话框
     */
    private fun showPhotoDialog() {
        // Photo leads to the gallery picker and take photo to the camera permission check; both
        // paths end in uploadImage.
        PhotoBottomDialog.Builder(this)
            .setTitle("选择图片来源")
            .setNegativeButton("取消") {}
            .setOnPhotoClick { openGallery() }
            .setOnTakePhotoClick { checkCameraPermissions() }
            .show()
    }

    /**
     * 打开相册
     */
    private fun openGallery() {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            pickImageLauncher.launch(intent)
        } catch (e: Exception) {
            LogUtils.e("打开相册失败: ${e.message}")
            ToastUtil.showShort("打开相册失败：${e.message}")
        }
    }

    /**
     * 检查相机权限
     * 如果有 description，会在申请权限时给用户看（CommonDialog）
     */
    private fun checkCameraPermissions() {
        // An existing camera grant opens the camera at once. Otherwise a rationale dialog comes
        // first, using the description from getImg or a default text; only its positive button
        // starts the system request, whose grant leads back to openCamera.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        } else {
            // 申请权限时显示 description（如果有）
            val message = if (imageDescription.isNotEmpty()) {
                imageDescription
            } else {
                "为了使用拍照上传车辆照片功能，需要获取您的相机权限。拍摄的照片仅用于二手车业务，不会用于其他用途。"
            }
            CommonDialog.Builder(this)
                .setTitle("需要获取相机权限")
                .setContent(message)
                .setNegativeButton("暂不开启") {}
                .setPositiveButton("去开启") {
                    cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                }
                .show()
        }
    }

    /**
     * 打开相机拍照
     */
    private fun openCamera() {
        // Saves to the app-specific Downloads folder under a timestamped name; getUriForFile
        // throws when no provider with this authority covers that path, and the catch then shows
        // 启动相机失败.
        try {
            // 保存原图，不压缩
            val photoFile = File(
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "img_${System.currentTimeMillis()}.jpg"
            )
            photoUri = FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                photoFile
            )

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                // Write and read grants let the camera app write the full-size image into the
                // FileProvider URI.
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            takePhotoLauncher.launch(intent)
        } catch (e: Exception) {
            LogUtils.e("启动相机失败: ${e.message}")
            ToastUtil.showShort("启动相机失败")
        }
    }

    /**
     * Builds a chooser around a content picker shaped by the page's accept types and multiple
     * flag, with an optional camera entry. Returns true once launched; on any failure it answers
     * the callback with null, clears the pending state and returns false.
     */
    private fun openWebFileChooser(fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        val callback = webFileChooserCallback ?: return false

        return try {
            val acceptTypes = getWebFileChooserAcceptTypes(fileChooserParams)
            val contentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = resolveWebFileChooserMimeType(acceptTypes)
                // EXTRA_MIME_TYPES keeps every concrete type while type holds the single merged
                // one; entries without a slash, such as .pdf, are left out.
                val mimeTypes = acceptTypes.filter { it.contains("/") }.toTypedArray()
                if (mimeTypes.isNotEmpty()) {
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                }
                putExtra(
                    Intent.EXTRA_ALLOW_MULTIPLE,
                    fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
                )
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // Created before launch so webFileChooserPhotoUri is already set when the chooser
            // result arrives.
            val cameraIntent = createWebFileChooserCameraIntentIfNeeded(acceptTypes)

            val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
                putExtra(Intent.EXTRA_INTENT, contentIntent)
                putExtra(Intent.EXTRA_TITLE, "选择文件")
                if (cameraIntent != null) {
                    // EXTRA_INITIAL_INTENTS lists the camera capture beside the pickers in the
                    // system chooser.
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(cameraIntent))
                }
            }

            webFileChooserLauncher.launch(chooserIntent)
            true
        } catch (e: Exception) {
            LogUtils.e("打开文件选择器失败: ${e.message}")
            ToastUtil.showShort("打开文件选择器失败")
            callback.onReceiveValue(null)
            webFileChooserCallback = null
            webFileChooserPhotoUri = null
            false
        }
    }

    private fun getWebFileChooserAcceptTypes(fileChooserParams: WebChromeClient.FileChooserParams?): List<String> {
        return fileChooserParams
            ?.acceptTypes
            ?.mapNotNull { type ->
                type.trim().takeUnless { it.isBlank() || it == "*/*" }
            }
            .orEmpty()
    }

    private fun resolveWebFileChooserMimeType(acceptTypes: List<String>): String {
        val normalizedTypes = acceptTypes.filter { it.contains("/") }
        if (normalizedTypes.isEmpty()) {
            return "*/*"
        }

        val firstMainType = normalizedTypes.first().substringBefore("/")
        if (normalizedTypes.size == 1) {
            return normalizedTypes.first()
        }

        return if (normalizedTypes.all { it.substringBefore("/") == firstMainType }) {
            "$firstMainType/*"
        } else {
            "*/*"
        }
    }

    private fun createWebFileChooserCameraIntentIfNeeded(acceptTypes: List<String>): Intent? {
        // A camera entry is offered when the page accepts anything or any image type;
        // [application/pdf] gets none.
        val allowsImage = acceptTypes.isEmpty() || acceptTypes.any { it.startsWith("image/", ignoreCase = true) }
        if (!allowsImage) {
            return null
        }

        return try {
            // Falls back to cacheDir when external app storage is unavailable.
            val photoDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: cacheDir
            if (!photoDir.exists()) {
                photoDir.mkdirs()
            }

            val photoFile = File(photoDir, "web_upload_${System.currentTimeMillis()}.jpg")
            webFileChooserPhotoUri = FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                photoFile
            )

            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, webFileChooserPhotoUri)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }.takeIf { it.resolveActivity(packageManager) != null } ?: run {
                webFileChooserPhotoUri = null
                null
            }
        } catch (e: Exception) {
            LogUtils.e("创建拍照上传入口失败: ${e.message}")
            webFileChooserPhotoUri = null
            null
        }
    }

    /**
     * Non-OK results give null. Otherwise the URIs come from the first source that has any: the
     * platform parser, multi-select clipData, a single data URI, and last the camera output URI,
     * which covers a capture that returns no data.
     */
    private fun parseWebFileChooserResult(resultCode: Int, data: Intent?): Array<Uri>? {
        if (resultCode != RESULT_OK) {
            return null
        }

        WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            ?.takeIf { it.isNotEmpty() }
            ?.let { return it }

        data?.clipData?.let { clipData ->
            return Array(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
        }

        data?.data?.let { return arrayOf(it) }

        return webFileChooserPhotoUri?.let { arrayOf(it) }
    }


    /**
     * 处理选择或拍摄的图片
     */
    private fun uploadImage(uri: Uri) {
        // Runs on the lifecycle scope's main dispatcher, so evaluateJavascript is called on the
        // main thread; the page's global getImgFileData receives the URI string, not the image
        // bytes.
        lifecycleScope.launch {
            try {
                val imageToPass = uri.toString()

                // 将图片数据传递给 H5 页面
                val js = "javascript:getImgFileData('${imageToPass}')"
                webView.evaluateJavascript(js, null)

            } catch (e: Exception) {
                LogUtils.e("上传图片失败: ${e.message}")
                val js = "javascript:getImgFileData('${uri}')"
                webView.evaluateJavascript(js, null)
            }
        }
    }

    /**
     * Used by the bridge goBack when the calling WebView has no history; closes the page when the
     * main webView has none either.
     */
    private fun handleBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Installs a JS layer that keeps the bridge usable under window.Android, window.AndroidWebView
     * and window.AppBridge and hands user info to whichever page callback is ready. It first saves
     * the real injected objects in __ANDROID_BRIDGE__ and __ANDROID_WEBVIEW_BRIDGE__, skipping
     * anything already marked as a shim, so they stay reachable after the window names are
     * overwritten; when only one exists it fills both. A second run on the same document, flagged
     * by __ANDROID_BRIDGE_COMPAT_INSTALLED__, only puts the saved wrapper objects back on the
     * three names and returns already_installed.
     */
    private fun injectBridgeCompatibility(webView: WebView?) {
        if (webView == null) {
            return
        }
        // On the first run each name becomes a plain object with one wrapper per entry in
        // __ANDROID_BRIDGE_METHODS__. A wrapper sends a payload only to methods marked
        // acceptsPayload, taking the first argument that is not null, undefined or a function and
        // JSON-encoding non-strings: Android.share({url:'u'}) reaches the native share with the
        // text {"url":"u"}, while Android.goBack(cb) calls goBack with no argument. The call(name,
        // ...) wrappers and the AppBridge methods fall back to an earlier page-defined function of
        // the same name when the native result is null or undefined.
        webView.post {
            // User info is kept in __ANDROID_USER_INFO__ as JSON text.
            // __ANDROID_CONSUME_USER_INFO__ offers it to onInitUserInfo, receiveInitUserInfo,
            // window.initUserInfo and then a separate global initUserInfo, skipping shims and
            // functions whose source calls native initUserInfo, guards against reentry, and
            // otherwise fires an androidInitUserInfo event and reports pending_handler. Setters
            // installed on the three callback names rerun it on the next tick when the page
            // assigns a function after the info has arrived. __ANDROID_SYNC_USER_INFO_STORAGE__
            // copies the text to localStorage under userInfo and user-info.
            webView.evaluateJavascript(
                """
                (function() {
                    var isNativeBridgeCandidate = function(bridge) {
                        return !!bridge && bridge.__ANDROID_NATIVE_REQUEST_SHIM__ !== true;
                    };

                    var nativeAndroidBridge = isNativeBridgeCandidate(window.__ANDROID_BRIDGE__)
                        ? window.__ANDROID_BRIDGE__
                        : null;
                    if (!nativeAndroidBridge && isNativeBridgeCandidate(window.Android)) {
                        nativeAndroidBridge = window.Android;
                    }

                    var nativeAndroidWebViewBridge = isNativeBridgeCandidate(window.__ANDROID_WEBVIEW_BRIDGE__)
                        ? window.__ANDROID_WEBVIEW_BRIDGE__
                        : null;
                    if (!nativeAndroidWebViewBridge && isNativeBridgeCandidate(window.AndroidWebView)) {
                        nativeAndroidWebViewBridge = window.AndroidWebView;
                    }

                    if (!nativeAndroidBridge && nativeAndroidWebViewBridge) {
                        nativeAndroidBridge = nativeAndroidWebViewBridge;
                    }
                    if (!nativeAndroidWebViewBridge && nativeAndroidBridge) {
                        nativeAndroidWebViewBridge = nativeAndroidBridge;
                    }

                    window.__ANDROID_BRIDGE__ = nativeAndroidBridge || null;
                    window.__ANDROID_WEBVIEW_BRIDGE__ = nativeAndroidWebViewBridge || null;

                    var resolveBridge = function(preferredName) {
                        if (preferredName === 'Android' && window.__ANDROID_BRIDGE__) {
                            return window.__ANDROID_BRIDGE__;
                        }
                        if (preferredName === 'AndroidWebView' && window.__ANDROID_WEBVIEW_BRIDGE__) {
                            return window.__ANDROID_WEBVIEW_BRIDGE__;
                        }
                        return window.__ANDROID_WEBVIEW_BRIDGE__ ||
                            window.__ANDROID_BRIDGE__ ||
                            window.Android ||
                            window.AndroidWebView ||
                            null;
                    };

                    if (window.__ANDROID_BRIDGE_COMPAT_INSTALLED__) {
                        if (window.__ANDROID_BRIDGE_PROXY_ANDROID__) {
                            try {
                                window.Android = window.__ANDROID_BRIDGE_PROXY_ANDROID__;
                            } catch (error) {
                            }
                        }
                        if (window.__ANDROID_BRIDGE_PROXY_ANDROID_WEBVIEW__) {
                            try {
                                window.AndroidWebView = window.__ANDROID_BRIDGE_PROXY_ANDROID_WEBVIEW__;
                            } catch (error) {
                            }
                        }
                        if (window.__ANDROID_APP_BRIDGE_PROXY__) {
                            try {
                                window.AppBridge = window.__ANDROID_APP_BRIDGE_PROXY__;
                            } catch (error) {
                            }
                        }
                        return 'already_installed';
                    }
                    window.__ANDROID_BRIDGE_COMPAT_INSTALLED__ = true;

                    window.__ANDROID_BRIDGE_METHODS__ = {
                        initUserInfo: { acceptsPayload: false },
                        tokenExpired: { acceptsPayload: false },
                        userQuit: { acceptsPayload: true },
                        canGoBack: { acceptsPayload: false },
                        goBack: { acceptsPayload: false },
                        closePage: { acceptsPayload: false },
                        jumpToPay: { acceptsPayload: true },
                        jumpToScanCode: { acceptsPayload: false },
                        getLatAndLng: { acceptsPayload: false },
                        getUserInfo: { acceptsPayload: false },
                        openSelectTruckDialog: { acceptsPayload: false },
                        goToWorkOrderListPage: { acceptsPayload: false },
                        goMyCarList: { acceptsPayload: false },
                        openSelectDealerDialog: { acceptsPayload: false },
                        goAccessoriesMall: { acceptsPayload: false },
                        goMyPublish: { acceptsPayload: false },
                        goSecondCarShop: { acceptsPayload: false },
                        gotoVouchers: { acceptsPayload: false },
                        getImg: { acceptsPayload: true },
                        share: { acceptsPayload: true },
                        goTopicDetailPage: { acceptsPayload: true },
                        goPublishDynamicPage: { acceptsPayload: true },
                        onRouteChanged: { acceptsPayload: true }
                    };

                    var bridgeMethods = Object.keys(window.__ANDROID_BRIDGE_METHODS__);

                    var resolvePayload = function(methodName, argsLike, startIndex) {
                        var methodConfig = window.__ANDROID_BRIDGE_METHODS__[methodName];
                        if (!methodConfig || !methodConfig.acceptsPayload) {
                            return undefined;
                        }
                        for (var i = startIndex || 0; i < argsLike.length; i++) {
                            var arg = argsLike[i];
                            if (arg === undefined || arg === null) continue;
                            if (typeof arg === 'function') continue;
                            return arg;
                        }
                        return null;
                    };

                    window.__ANDROID_CALL_NATIVE__ = function(methodName, payload, preferredName) {
                        var bridge = resolveBridge(preferredName);
                        if (!bridge) return null;
                        if (typeof bridge[methodName] !== 'function') return null;
                        var methodConfig = window.__ANDROID_BRIDGE_METHODS__[methodName];
                        if (!methodConfig || !methodConfig.acceptsPayload) {
                            return bridge[methodName]();
                        }
                        if (payload === undefined || payload === null) {
                            return bridge[methodName](null);
                        }
                        if (typeof payload === 'string') {
                            return bridge[methodName](payload);
                        }
                        try {
                            return bridge[methodName](JSON.stringify(payload));
                        } catch (error) {
                            return bridge[methodName](String(payload));
                        }
                    };

                    window.__ANDROID_CREATE_NATIVE_SHIM__ = function(methodName, preferredName) {
                        var fn = function() {
                            var payload = resolvePayload(methodName, arguments, 0);
                            return window.__ANDROID_CALL_NATIVE__(methodName, payload, preferredName);
                        };
                        fn.__ANDROID_NATIVE_REQUEST_SHIM__ = true;
                        return fn;
                    };

                    var ensureBridgeObject = function(name, preferredName) {
                        var originalBridge = window[name];
                        var originalCall =
                            originalBridge &&
                            typeof originalBridge.call === 'function' &&
                            originalBridge.call.__ANDROID_NATIVE_REQUEST_SHIM__ !== true
                                ? originalBridge.call
                                : null;
                        var bridge = {};
                        bridgeMethods.forEach(function(methodName) {
                            bridge[methodName] = window.__ANDROID_CREATE_NATIVE_SHIM__(methodName, preferredName);
                        });
                        bridge.call = function(methodName) {
                            var payload = resolvePayload(methodName, arguments, 1);
                            var nativeResult = window.__ANDROID_CALL_NATIVE__(methodName, payload, preferredName);
                            if (nativeResult !== null && nativeResult !== undefined) {
                                return nativeResult;
                            }
                            if (typeof originalCall === 'function') {
                                return originalCall.apply(originalBridge, arguments);
                            }
                            return null;
                        };
                        bridge.call.__ANDROID_NATIVE_REQUEST_SHIM__ = true;
                        try {
                            window[name] = bridge;
                        } catch (error) {
                        }
                        return bridge;
                    };

                    window.__ANDROID_CAN_USE_CALLBACK__ = function(fn) {
                        if (typeof fn !== 'function') {
                            return false;
                        }
                        try {
                            if (fn.__ANDROID_NATIVE_REQUEST_SHIM__ === true) {
                                return false;
                            }
                            var source = Function.prototype.toString.call(fn);
                            if (/__ANDROID_CALL_NATIVE__/.test(source)) {
                                return false;
                            }
                            if (/(AndroidWebView|Android)\s*\.\s*initUserInfo\s*\(/.test(source)) {
                                return false;
                            }
                            if (/(AndroidWebView|Android)\s*\.\s*call\s*\(\s*['"]initUserInfo['"]/.test(source)) {
                                return false;
                            }
                        } catch (error) {
                        }
                        return true;
                    };

                    window.__ANDROID_SYNC_USER_INFO_STORAGE__ = function(source) {
                        var userInfo = window.__ANDROID_USER_INFO__;
                        if (!userInfo) {
                            return 'missing_user_info';
                        }
                        var syncedKeys = [];
                        try {
                            if (window.localStorage) {
                                window.localStorage.setItem('userInfo', userInfo);
                                syncedKeys.push('userInfo');
                            }
                        } catch (error) {
                        }
                        try {
                            if (window.localStorage) {
                                window.localStorage.setItem('user-info', userInfo);
                                syncedKeys.push('user-info');
                            }
                        } catch (error) {
                        }
                        if (syncedKeys.length > 0) {
                            return 'storage_synced';
                        }
                        return 'storage_unavailable';
                    };

                    window.__ANDROID_CONSUME_USER_INFO__ = function(source) {
                        var userInfo = window.__ANDROID_USER_INFO__;
                        if (!userInfo) {
                            return 'missing_user_info';
                        }
                        if (window.__ANDROID_DISPATCHING_USER_INFO__) {
                            return 'reentrant_skip';
                        }
                        window.__ANDROID_DISPATCHING_USER_INFO__ = true;
                        try {
                            if (window.__ANDROID_CAN_USE_CALLBACK__(window.onInitUserInfo)) {
                                window.onInitUserInfo(userInfo);
                                return 'window.onInitUserInfo';
                            }
                            if (window.__ANDROID_CAN_USE_CALLBACK__(window.receiveInitUserInfo)) {
                                window.receiveInitUserInfo(userInfo);
                                return 'window.receiveInitUserInfo';
                            }
                            if (window.__ANDROID_CAN_USE_CALLBACK__(window.initUserInfo)) {
                                window.initUserInfo(userInfo);
                                return 'window.initUserInfo';
                            }
                            if (typeof initUserInfo === 'function' &&
                                initUserInfo !== window.initUserInfo &&
                                window.__ANDROID_CAN_USE_CALLBACK__(initUserInfo)) {
                                initUserInfo(userInfo);
                                return 'initUserInfo';
                            }
                            if (window.dispatchEvent && typeof CustomEvent === 'function') {
                                window.dispatchEvent(new CustomEvent('androidInitUserInfo', { detail: userInfo }));
                            }
                            return 'pending_handler';
                        } finally {
                            window.__ANDROID_DISPATCHING_USER_INFO__ = false;
                        }
                    };

                    window.__ANDROID_USER_INFO_CALLBACK_HOOKS__ = window.__ANDROID_USER_INFO_CALLBACK_HOOKS__ || {};
                    var installCallbackHook = function(propName) {
                        if (window.__ANDROID_USER_INFO_CALLBACK_HOOKS__[propName]) {
                            return;
                        }
                        var descriptor = Object.getOwnPropertyDescriptor(window, propName);
                        if (descriptor && descriptor.configurable === false) {
                            window.__ANDROID_USER_INFO_CALLBACK_HOOKS__[propName] = 'locked';
                            return;
                        }
                        var storageKey = '__ANDROID_CALLBACK__' + propName;
                        var currentValue = window[propName];
                        Object.defineProperty(window, propName, {
                            configurable: true,
                            enumerable: true,
                            get: function() {
                                return window[storageKey];
                            },
                            set: function(fn) {
                                window[storageKey] = fn;
                                if (typeof fn === 'function' && window.__ANDROID_USER_INFO__) {
                                    setTimeout(function() {
                                        try {
                                            if (typeof window.__ANDROID_CONSUME_USER_INFO__ === 'function') {
                                                window.__ANDROID_CONSUME_USER_INFO__('setter:' + propName);
                                            } else {
                                                fn(window.__ANDROID_USER_INFO__);
                                            }
                                        } catch (error) {
                                        }
                                    }, 0);
                                }
                            }
                        });
                        window.__ANDROID_USER_INFO_CALLBACK_HOOKS__[propName] = true;
                        if (currentValue !== undefined) {
                            window[propName] = currentValue;
                        }
                    };

                    ensureBridgeObject('Android', 'Android');
                    ensureBridgeObject('AndroidWebView', 'AndroidWebView');
                    window.__ANDROID_BRIDGE_PROXY_ANDROID__ = window.Android;
                    window.__ANDROID_BRIDGE_PROXY_ANDROID_WEBVIEW__ = window.AndroidWebView;

                    if (!window.AppBridge) {
                        window.AppBridge = {};
                    }
                    var originalAppBridgeCall =
                        typeof window.AppBridge.call === 'function' &&
                        window.AppBridge.call.__ANDROID_NATIVE_REQUEST_SHIM__ !== true
                            ? window.AppBridge.call
                            : null;
                    window.AppBridge.call = function(methodName) {
                        var payload = resolvePayload(methodName, arguments, 1);
                        var nativeResult = window.__ANDROID_CALL_NATIVE__(methodName, payload);
                        if (nativeResult !== null && nativeResult !== undefined) {
                            return nativeResult;
                        }
                        if (typeof originalAppBridgeCall === 'function') {
                            return originalAppBridgeCall.apply(this, arguments);
                        }
                        return null;
                    };
                    window.AppBridge.call.__ANDROID_NATIVE_REQUEST_SHIM__ = true;
                    bridgeMethods.forEach(function(methodName) {
                        var originalMethod =
                            typeof window.AppBridge[methodName] === 'function' &&
                            window.AppBridge[methodName].__ANDROID_NATIVE_REQUEST_SHIM__ !== true
                                ? window.AppBridge[methodName]
                                : null;
                        window.AppBridge[methodName] = function() {
                            var payload = resolvePayload(methodName, arguments, 0);
                            var nativeResult = window.__ANDROID_CALL_NATIVE__(methodName, payload);
                            if (nativeResult !== null && nativeResult !== undefined) {
                                return nativeResult;
                            }
                            if (typeof originalMethod === 'function') {
                                return originalMethod.apply(this, arguments);
                            }
                            return null;
                        };
                        window.AppBridge[methodName].__ANDROID_NATIVE_REQUEST_SHIM__ = true;
                    });
                    window.__ANDROID_APP_BRIDGE_PROXY__ = window.AppBridge;

                    installCallbackHook('initUserInfo');
                    installCallbackHook('onInitUserInfo');
                    installCallbackHook('receiveInitUserInfo');

                    return 'bridge_compat_installed';
                })();
                """.trimIndent()
            ) { value ->
            }
        }
    }

    /**
     * Installs, once per document, a script that reports route changes through onRouteChanged on
     * AndroidWebView or Android with a type|href string. pushState and replaceState are wrapped to
     * notify on the next tick after the original has run, hashchange and popstate are listened to,
     * and one init notice is sent right away. The window flag disappears with each new document,
     * so every page load installs it again; onRouteChanged is in the compatibility method table,
     * so it also reaches native through the wrappers.
     */
    private fun injectRouteChangeObserver(webView: WebView?) {
        if (webView == null) return
        webView.post {
            webView.evaluateJavascript(
                """
                (function() {
                    if (window.__ANDROID_ROUTE_OBSERVER_INSTALLED__) {
                        return 'already_installed';
                    }
                    window.__ANDROID_ROUTE_OBSERVER_INSTALLED__ = true;
                    var notifyRouteChange = function(type) {
                        try {
                            var bridge = window.AndroidWebView || window.Android;
                            if (bridge && typeof bridge.onRouteChanged === 'function') {
                                bridge.onRouteChanged(type + '|' + window.location.href);
                                return 'route_notified';
                            }
                            return 'bridge_missing';
                        } catch (error) {
                            return 'route_error:' + String(error);
                        }
                    };
                    var wrapHistory = function(methodName) {
                        var original = history[methodName];
                        if (typeof original !== 'function') return;
                        history[methodName] = function() {
                            var result = original.apply(this, arguments);
                            setTimeout(function() { notifyRouteChange(methodName); }, 0);
                            return result;
                        };
                    };
                    wrapHistory('pushState');
                    wrapHistory('replaceState');
                    window.addEventListener('hashchange', function() { notifyRouteChange('hashchange'); });
                    window.addEventListener('popstate', function() { notifyRouteChange('popstate'); });
                    setTimeout(function() { notifyRouteChange('init'); }, 0);
                    return 'observer_installed';
                })();
                """.trimIndent()
            ) { value ->
            }
        }
    }

    /**
     * Pushes user info into the page and retries while the page has no handler yet.
     * JSONObject.quote makes the JSON a JS string literal, so the page receives JSON text rather
     * than an object. evaluateJavascript reports a returned string JSON-encoded, hence the
     * comparisons against values wrapped in double quotes. Each caller starts its own retry chain.
     */
    private fun dispatchUserInfoToH5(
        bridgeWebView: WebView,
        userInfoJson: String,
        source: String = "manual",
        retryCount: Int = 0
    ) {
        val userInfoLiteral = JSONObject.quote(userInfoJson)
        bridgeWebView.post {
            // Checked on the WebView thread when the post runs, against the current page URL and
            // the URL this activity was opened with, so a retry that fires after moving to a page
            // the app does not accept sends nothing.
            if (!UrlCommon.isAppH5Page(bridgeWebView.url, intent.getStringExtra(EXTRA_URL))) return@post
            bridgeWebView.evaluateJavascript(
                """
                (function() {
                    var userInfo = $userInfoLiteral;
                    window.__ANDROID_USER_INFO__ = userInfo;
                    if (typeof window.__ANDROID_SYNC_USER_INFO_STORAGE__ === 'function') {
                        window.__ANDROID_LAST_STORAGE_SYNC__ = window.__ANDROID_SYNC_USER_INFO_STORAGE__('$source:$retryCount');
                    }
                    if (typeof window.__ANDROID_CONSUME_USER_INFO__ === 'function') {
                        return window.__ANDROID_CONSUME_USER_INFO__('$source:$retryCount');
                    }
                    if (window.dispatchEvent && typeof CustomEvent === 'function') {
                        window.dispatchEvent(new CustomEvent('androidInitUserInfo', { detail: userInfo }));
                        return 'pending_handler_no_compat';
                    }
                    return 'no_handler';
                })();
                """.trimIndent()
            ) { value ->
                if ((value == "\"no_handler\"" ||
                        value == "\"pending_handler\"" ||
                        value == "\"pending_handler_no_compat\"" ||
                        value == "\"missing_user_info\"") && retryCount < 20) {
                    // Retries every 500 ms while the page reports no handler, a pending handler or
                    // missing info; retryCount runs from 0 to 20, so one chain evaluates at most
                    // 21 times over about 10 s. Any other result, such as a delivered handler name
                    // or reentrant_skip, ends it.
                    bridgeWebView.postDelayed({
                        dispatchUserInfoToH5(bridgeWebView, userInfoJson, source, retryCount + 1)
                    }, 500)
                }
            }
        }
    }

    /**
     * Shows or hides the status bar placeholder and the native title together. Every branch resets
     * the WebView's top padding to its base value right away; only the later content probe, when
     * applyStatusBarInsetWhenNoTitle is set and the bar is hidden, may add the status bar height.
     */
    private fun updateNativeTitleBarVisibility(visible: Boolean, title: String = fallbackTitle) {
        statusBarPlaceholder.isVisible = visible
        titleLayout.isVisible = visible
        if (visible) {
            tvTitle.text = title
            applyContentTopInset(webView, addStatusBarInset = false)
        } else if (applyStatusBarInsetWhenNoTitle) {
            applyContentTopInsetIfNeeded()
        } else {
            applyContentTopInset(webView, addStatusBarInset = false)
        }
    }

    /**
     * Skips the layout params update when the height already matches, avoiding a needless
     * relayout.
     */
    private fun setStatusBarPlaceholderHeight(height: Int) {
        val params = statusBarPlaceholder.layoutParams
        if (params.height == height) {
            return
        }

        params.height = height
        statusBarPlaceholder.layoutParams = params
    }

    /**
     * Starts with the resource height, then takes the real status bar inset from each insets pass,
     * keeping the resource height when the inset is 0; the insets are returned unconsumed.
     */
    private fun setupStatusBarPlaceholder() {
        setStatusBarPlaceholderHeight(getStatusBarHeight())
        ViewCompat.setOnApplyWindowInsetsListener(statusBarPlaceholder) { _, insets ->
            val statusBarInsetTop = insets
                .getInsets(WindowInsetsCompat.Type.statusBars())
                .top
            setStatusBarPlaceholderHeight(statusBarInsetTop.takeIf { it > 0 } ?: getStatusBarHeight())
            insets
        }
        ViewCompat.requestApplyInsets(statusBarPlaceholder)
    }

    // 读取系统状态栏高度，取不到时使用 40dp
    private fun getStatusBarHeight(): Int {
        // Looks up the platform dimen status_bar_height by name; when it is not found, 40 dp is
        // used.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId)
        }
        return SizeUtils.dp2px(40f)
    }

    /**
     * Top padding is the base plus, on request, the status bar height: base 0 and a 63 px status
     * bar give 63, otherwise 0. setPadding is skipped when all four sides already match, and
     * clipToPadding false lets content scroll into the padded area.
     */
    private fun applyContentTopInset(targetWebView: WebView, addStatusBarInset: Boolean) {
        val topInset = if (addStatusBarInset) {
            webViewBasePaddingTop + getStatusBarHeight()
        } else {
            webViewBasePaddingTop
        }
        if (targetWebView.paddingLeft == webViewBasePaddingLeft &&
            targetWebView.paddingTop == topInset &&
            targetWebView.paddingRight == webViewBasePaddingRight &&
            targetWebView.paddingBottom == webViewBasePaddingBottom
        ) {
            return
        }
        targetWebView.setPadding(
            webViewBasePaddingLeft,
            topInset,
            webViewBasePaddingRight,
            webViewBasePaddingBottom
        )
        targetWebView.clipToPadding = false
    }

    /**
     * Does nothing unless applyStatusBarInsetWhenNoTitle is set, and even then only restores the
     * base padding; adding the status bar height is left to inspectAndAdjustContentTopInset.
     */
    private fun applyContentTopInsetIfNeeded() {
        if (!applyStatusBarInsetWhenNoTitle) {
            return
        }
        applyContentTopInset(webView, addStatusBarInset = false)
    }

    /**
     * Runs only when insets for a hidden title bar are requested and the native bar is hidden;
     * probes at 120 ms and 600 ms after the load so content laid out late is measured too. A null
     * view falls back to the main webView.
     */
    private fun scheduleContentTopInsetCheck(webView: WebView?) {
        if (!applyStatusBarInsetWhenNoTitle || titleLayout.isVisible) {
            return
        }
        val targetWebView = webView ?: this.webView
        targetWebView.postDelayed({
            inspectAndAdjustContentTopInset(targetWebView)
        }, 120)
        targetWebView.postDelayed({
            inspectAndAdjustContentTopInset(targetWebView)
        }, 600)
    }

    /**
     * Measures where visible content begins: the script returns the smallest top of body and its
     * first 20 visible children, or an empty string. The flags are checked again because the
     * native bar may have appeared since scheduling.
     */
    private fun inspectAndAdjustContentTopInset(webView: WebView) {
        if (!applyStatusBarInsetWhenNoTitle || titleLayout.isVisible) {
            return
        }
        webView.evaluateJavascript(
            """
            (function() {
                var body = document.body;
                if (!body) return '';
                var tops = [];
                function collectTop(el) {
                    if (!el) return;
                    var style = window.getComputedStyle(el);
                    if (style.display === 'none' || style.visibility === 'hidden') return;
                    var rect = el.getBoundingClientRect();
                    if (rect.width <= 0 || rect.height <= 0) return;
                    tops.push(rect.top);
                }
                collectTop(body);
                Array.prototype.slice.call(body.children, 0, 20).forEach(collectTop);
                if (!tops.length) return '';
                return String(Math.min.apply(null, tops));
            })();
            """.trimIndent()
        ) { value ->
            val top = value
                ?.removeSurrounding("\"")
                ?.toFloatOrNull()
                ?: return@evaluateJavascript
            // The value arrives JSON-quoted and is unquoted before parsing; an empty or
            // non-numeric result leaves padding alone. A top within dp2px(12f) of 0, e.g. 0 or -5,
            // means content starts under the status bar, so its height is added; a value such as
            // 80 restores the base padding.
            val nearTop = abs(top) <= SizeUtils.dp2px(12f)
            applyContentTopInset(webView, addStatusBarInset = nearTop)
        }
    }

    /**
     * Probes three times, at 120, 400 and 900 ms, so a title bar that renders late is still found;
     * each probe updates the bar, so the last result decides.
     */
    private fun scheduleEmbeddedTitleBarCheck(webView: WebView?) {
        if (!autoDetectEmbeddedTitleBar) {
            return
        }
        val targetWebView = webView ?: this.webView
        listOf(120L, 400L, 900L).forEach { delay ->
            targetWebView.postDelayed({
                inspectEmbeddedTitleBar(targetWebView)
            }, delay)
        }
    }

    /**
     * The script gathers up to 20 elements per header-like selector plus the first 20 body
     * children, without duplicates, and keeps those visible, wider than 45% of the viewport, 32 to
     * 140 px tall, with top at most 24 and bottom at least 32. A best score of 7 or more means an
     * embedded title bar: a fixed full-width header 44 px tall at the top with text 详情 scores
     * 4+4+3+2+2+2+1+1 = 19, while an empty plain full-width 50 px div at the top scores 2+2+2 = 6.
     */
    private fun inspectEmbeddedTitleBar(webView: WebView) {
        if (!autoDetectEmbeddedTitleBar) {
            return
        }
        webView.evaluateJavascript(
            """
            (function() {
                function isVisible(el) {
                    if (!el) return false;
                    var style = window.getComputedStyle(el);
                    if (style.display === 'none' || style.visibility === 'hidden' || Number(style.opacity || '1') === 0) {
                        return false;
                    }
                    var rect = el.getBoundingClientRect();
                    return rect.width > window.innerWidth * 0.45 && rect.height >= 32 && rect.height <= 140;
                }

                function isNearTop(rect) {
                    return rect.top <= 24 && rect.bottom >= 32;
                }

                function textOf(el) {
                    return ((el.innerText || el.textContent || '') + '').replace(/\s+/g, ' ').trim();
                }

                function score(el) {
                    var rect = el.getBoundingClientRect();
                    var style = window.getComputedStyle(el);
                    var meta = [
                        el.tagName || '',
                        el.id || '',
                        el.className || '',
                        el.getAttribute('role') || '',
                        el.getAttribute('aria-label') || '',
                        el.getAttribute('data-testid') || ''
                    ].join(' ').toLowerCase();
                    var text = textOf(el);
                    var value = 0;

                    if (/(^|\s)(header|nav)(\s|$)/.test(meta)) value += 4;
                    if (/(title|header|navbar|nav-bar|topbar|toolbar|appbar|app-bar)/.test(meta)) value += 4;
                    if (style.position === 'fixed' || style.position === 'sticky') value += 3;
                    if (rect.width >= window.innerWidth * 0.7) value += 2;
                    if (isNearTop(rect)) value += 2;
                    if (rect.height >= 36 && rect.height <= 96) value += 2;
                    if (text.length >= 2 && text.length <= 24) value += 1;
                    if (/[返回详情活动我的首页消息设置]/.test(text)) value += 1;
                    return value;
                }

                var candidates = [];
                var seen = new Set();
                function addCandidate(el) {
                    if (!el || seen.has(el)) return;
                    seen.add(el);
                    candidates.push(el);
                }

                ['header', 'nav', '[role="banner"]', '[id*="header"]', '[class*="header"]', '[class*="title"]', '[class*="nav"]', '[class*="top"]']
                    .forEach(function(selector) {
                        Array.prototype.slice.call(document.querySelectorAll(selector), 0, 20).forEach(addCandidate);
                    });
                Array.prototype.slice.call(document.body ? document.body.children : [], 0, 20).forEach(addCandidate);

                var bestScore = 0;
                for (var i = 0; i < candidates.length; i++) {
                    var el = candidates[i];
                    if (!isVisible(el)) continue;
                    var rect = el.getBoundingClientRect();
                    if (!isNearTop(rect)) continue;
                    bestScore = Math.max(bestScore, score(el));
                }

                return {
                    hasTitleBar: bestScore >= 7,
                    bestScore: bestScore
                };
            })();
            """.trimIndent()
        ) { value ->
            if (value.isNullOrBlank() || value == "null") {
                return@evaluateJavascript
            }
            // The object comes back as JSON such as {"hasTitleBar":true,"bestScore":19}; a parse
            // failure leaves the bar as it is. The native bar shows only when the page has none
            // and fallbackTitle is non-blank.
            runCatching {
                JSONObject(value).optBoolean("hasTitleBar", false)
            }.onSuccess { hasEmbeddedTitleBar ->
                updateNativeTitleBarVisibility(
                    visible = !hasEmbeddedTitleBar && fallbackTitle.isNotBlank(),
                    title = fallbackTitle
                )
            }
        }
    }

    private fun loadUrl(url: String) {
        val formattedUrl = UrlCommon.atServer(when {
            url.startsWith("http://") || url.startsWith("https://") -> url
            else -> "https://$url"
        })
        NBSWebLoadInstrument.loadUrl(webView, formattedUrl)
    }

    /**
     * Reports each touch to the instrumentation library before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reports each key press to the instrumentation library before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 处理 URL 跳转，统一由应用处理并返回 true
     */
    private fun handleUrlLoading(uri: Uri?): Boolean {
        // Always returns true, so the WebView never navigates by itself: a null URI is dropped,
        // http and https are loaded again into the main webView through the instrumentation
        // wrapper, the listed system schemes go to an external app with failures ignored, and any
        // other scheme tries an external app first and is loaded in the WebView if none handles
        // it.
        if (uri == null) return true

        val urlString = uri.toString()

        // 放行 http/https
        if (urlString.startsWith("http://") || urlString.startsWith("https://")) {
            // Always the main webView, even when the request came from a popup WebView.
            NBSWebLoadInstrument.loadUrl(webView, urlString)
            return true
        }

        // 罗列跳系统的 scheme
        val systemSchemes = setOf(
            "tel:", "mailto:", "sms:", "intent:", "market:"
        )
        if (systemSchemes.any { urlString.startsWith(it) }) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (_: Exception) {
            }
            return true
        }

        // 其他 URL 优先交给系统打开，失败时在 WebView 中加载
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (_: Exception) {
            NBSWebLoadInstrument.loadUrl(webView, urlString)
        }
        return true
    }



    /**
     * Answers a pending file chooser with null so the page is not left waiting, then tears the
     * WebView down: stop loading, remove both bridges, swap in empty clients so no callback
     * reaches this activity, detach it, load a blank page, clear history and cache, and destroy it
     * last. The isInitialized checks cover an onCreate that failed before these fields were set.
     */
    override fun onDestroy() {
        // 移除 OnBackPressedCallback
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.remove()
        }
        webFileChooserCallback?.onReceiveValue(null)
        webFileChooserCallback = null
        webFileChooserPhotoUri = null

        // 销毁 WebView，防止内存泄漏
        if (::webView.isInitialized) {
            webView.stopLoading()
            webView.removeJavascriptInterface("Android")
            webView.removeJavascriptInterface("AndroidWebView")
            NBSWebLoadInstrument.setWebViewClient(webView, object : WebViewClient() {})
            webView.setWebChromeClient(null)
            (webView.parent as? ViewGroup)?.removeView(webView)
            NBSWebLoadInstrument.loadUrl(webView,"about:blank")
            webView.clearHistory()
            webView.clearCache(true)
            webView.removeAllViews()
            webView.destroy()
        }
        super.onDestroy()
    }


    /**
     * The Intent extra keys are private, so start is the way this class offers to open it.
     */
    companion object {
        private const val TAG = "WebWithTitleActivity"

        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_APPLY_STATUS_BAR_INSET_WHEN_NO_TITLE =
            "extra_apply_status_bar_inset_when_no_title"
        private const val EXTRA_AUTO_DETECT_EMBEDDED_TITLE_BAR =
            "extra_auto_detect_embedded_title_bar"
        private const val EXTRA_SHOW_RE_AGREE_BUTTON = "extra_show_re_agree_button"
        private const val EXTRA_DISABLE_USER_INFO_INJECTION =
            "extra_disable_user_info_injection"

        /**
         * 启动 WebWithTitleActivity
         */
        fun start(
            context: Context,
            url: String,
            title: String = "",
            applyTopInsetWhenNoTitle: Boolean = false,
            autoDetectEmbeddedTitleBar: Boolean = false,
            showReAgreeButton: Boolean = false,
            disableUserInfoInjection: Boolean = false
        ) {
            // Every extra is always written, so onCreate gets the defaults given here rather than
            // its own fallbacks; only a missing URL closes the page.
            val intent = Intent(context, WebWithTitleActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
                putExtra(
                    EXTRA_APPLY_STATUS_BAR_INSET_WHEN_NO_TITLE,
                    applyTopInsetWhenNoTitle
                )
                putExtra(EXTRA_AUTO_DETECT_EMBEDDED_TITLE_BAR, autoDetectEmbeddedTitleBar)
                putExtra(EXTRA_SHOW_RE_AGREE_BUTTON, showReAgreeButton)
                putExtra(EXTRA_DISABLE_USER_INFO_INJECTION, disableUserInfoInjection)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Reads UserCommon at call time, so each dispatch and initUserInfo call carries the current
     * token values.
     */
    private fun buildUserInfoJson(): String {
        return JSONObject().apply {
            put("token", UserCommon.token)
            put("remoteToken", UserCommon.remoteToken)
            put("userId", UserCommon.userId)
            put("nickName", UserCommon.userName)
        }.toString()
    }

    /**
     * On the main thread the answer is direct. Elsewhere the check is posted and waited on for up
     * to 800 ms; a timeout returns the value as last seen, normally still false, and an interrupt
     * restores the flag and returns false, so a page gets an answer instead of waiting
     * indefinitely.
     */
    private fun canGoBackSafely(targetWebView: WebView): Boolean {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return targetWebView.canGoBack()
        }

        val latch = CountDownLatch(1)
        var canGoBack = false
        targetWebView.post {
            canGoBack = targetWebView.canGoBack()
            latch.countDown()
        }
        return try {
            latch.await(800, TimeUnit.MILLISECONDS)
            canGoBack
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            false
        }
    }

    /**
     * Evaluates a read-only script that collects the page address, its readyState and whether
     * Android, AndroidWebView and their initUserInfo methods are present, returned as a JSON
     * string to the callback.
     */
    private fun inspectBridgeAvailability(targetWebView: WebView?, requestUrl: String?) {
        targetWebView ?: return
        targetWebView.post {
            targetWebView.evaluateJavascript(
                """
                (function() {
                    var result = { href: window.location.href, readyState: document.readyState };
                    try {
                        result.hasAndroid = !!window.Android;
                        result.androidType = typeof window.Android;
                        result.androidInitUserInfo = window.Android ? typeof window.Android.initUserInfo : 'missing';
                    } catch (error) {
                        result.androidError = String(error);
                    }
                    try {
                        result.hasAndroidWebView = !!window.AndroidWebView;
                        result.androidWebViewType = typeof window.AndroidWebView;
                        result.androidWebViewInitUserInfo = window.AndroidWebView ? typeof window.AndroidWebView.initUserInfo : 'missing';
                    } catch (error) {
                        result.androidWebViewError = String(error);
                    }
                    return JSON.stringify(result);
                })();
                """.trimIndent()
            ) { value ->
            }
        }
    }


    /**
     * Compose content of composeView: shows a confirmation while showDialog is true, and either
     * button or an outside tap clears it. Confirming sends through WXShareUtil: type 0 to the chat
     * scene with shareTitle and text, any other type to the timeline scene with text and
     * shareContent in those two positions.
     */
    @Composable
    fun ConfirmDialog() {
        val viewModel = koinViewModel<WebWithTitleViewModel>()
        val showDialog = viewModel.showDialog
        val shareUrl = viewModel.shareUrl
        val shareTitle = viewModel.shareTitle
        val shareContent = viewModel.shareContent
        val shareText = viewModel.text
        val shareBitmap = viewModel.bitmap
        val type = viewModel.type

        if (showDialog) {
            AlertDialog(
                onDismissRequest = { viewModel.showDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.showDialog = false
                        if (type == 0) {
                            WXShareUtil.getInstance(this@WebWithTitleActivity).shareWebpage(
                                shareUrl,
                                shareTitle,
                                shareText,
                                shareBitmap,
                                SendMessageToWX.Req.WXSceneSession
                            )
                        } else {
                            WXShareUtil.getInstance(this@WebWithTitleActivity)
                                .shareWebpage(shareUrl, shareText, shareContent, shareBitmap, SendMessageToWX.Req.WXSceneTimeline)
                        }
                    }) {
                        Text("确定")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.showDialog = false }) {
                        Text("取消")
                    }
                },
                title = { Text("提示") },
                text = { Text("确定要分享到微信吗？") }
            )
        }
    }
}
