/*
 * Shows one of three kinds of content in a single WebView, chosen by intent extras: a remote page,
 * an HTML fragment or document passed as text, or a PDF that is downloaded and then shown by a
 * bundled pdf.js page. start() packs the URL, title and type into the intent; initView configures
 * the WebView and header buttons, and initData reads the extras and loads the content. Page
 * scripts reach native features through the "Android" object (WebAppInterface); native results
 * return through evaluateJavascript calls such as getImg(...) and window.onScanResult(...).
 * Activity-result launchers connect the camera, gallery, scanner and payment screens. For
 * payments, jumpToPay records the pending order, and on return the activity may poll payment
 * status once per pay way before opening the order page and finishing.
 */
package com.evtaza.jac.driver.modules.web

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.evtaza.jac.driver.MyApplication
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityH5Binding
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.mine.activity.MaintenanceCouponActivity
import com.evtaza.jac.driver.modules.mine.activity.ScanActivity
import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.modules.pay.activity.H5PayActivity
import com.evtaza.jac.driver.network.request.PayInfoRequest
import com.evtaza.jac.driver.network.request.PaySuccessFlagRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.SoftKeyboardFixerForFullscreen
import com.evtaza.jac.driver.utils.StatusBarUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.PhotoBottomDialog
import com.google.zxing.integration.android.IntentIntegrator

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.FutureTask

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * The view binding comes from getViewBinding; the webView, progressBar, ivBack, ivTopBack and top
 * title views used below all live in ActivityH5Binding.
 */
class H5Activity : BaseActivity<ActivityH5Binding>() {
    companion object {
        /**
         * Intent extra keys written by start() and read back in initParams and initUserInfo.
         */
        const val KEY_URL = "key_url"
        const val KEY_TITLE = "key_title"
        const val KEY_CONTENT_TYPE = "key_content_type"

        /**
         * Default content type: KEY_URL is loaded directly with loadUrl. Any value other than 1 or
         * 2 is also treated this way.
         */
        const val TYPE_WEB = 0

        /**
         * With this type the KEY_URL extra holds HTML text rather than an address, and it goes to
         * loadRichText.
         */
        const val TYPE_RICH_TEXT = 1

        /**
         * With this type KEY_URL is downloaded to the cache directory and rendered by the local
         * pdf.js viewer.
         */
        const val TYPE_PDF = 2

        /**
         * A null or empty title gives the bare back icon without a title bar; see initParams for
         * how the title controls the header.
         */
        fun start(context: Context, url: String, title: String? = null, contentType: Int = TYPE_WEB) {
            LogUtils.d("H5地址：${url}, 内容类型：$contentType")
            val intent = Intent(context, H5Activity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_CONTENT_TYPE, contentType)
            context.startActivity(intent)
        }
    }

    /**
     * Content URI that openCamera hands to the camera as EXTRA_OUTPUT. The capture result carries
     * no data URI of its own, so takePhotoLauncher reads this field instead.
     */
    private var photoUri: Uri? = null
    private val mineRepository: MineRepository by inject()
    /**
     * Set while the coroutine in queryPaySuccessFlag() runs, so a second payment result cannot
     * start an overlapping poll.
     */
    private var isQueryingPayStatus = false
    /**
     * Set on the download thread once the PDF is fully written; onDestroy deletes this file.
     */
    private var pdfCacheFile: File? = null
    /** 本地 PDF 可访问路径，供 H5 的 getPdfPath 接口返回给 pdf.js */
    @Volatile
    private var pdfLocalPath: String = ""
    /** 页面加载完成后注入的监控代码 */
    private var monitorJsCode: String = ""
    /**
     * True only when recordPendingPayInfo found a non-blank order number. payResultLauncher polls
     * only when this is true and the pay screen also asks for a query.
     */
    private var shouldQueryPayStatusAfterPay = false
    /**
     * First non-blank value among payOrderNumber, payOrderNo and newOrderNumber from the last
     * jumpToPay JSON.
     */
    private var pendingPayOrderNumber: String? = null
    /**
     * Pay way from resolvePayWay. When null, the poll tries all three pay ways in turn.
     */
    private var pendingPayWay: String? = null

    /**
     * Receives the scanner's result. A cancelled scan yields null contents, so nothing is sent to
     * the page in that case.
     */
    private val scanResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val scanResult =
            IntentIntegrator.parseActivityResult(result.resultCode, result.data)
        // JSONObject.quote turns the scanned text into a valid JS string literal, so a code
        // containing a"b is passed as "a\"b". The typeof guard keeps pages that define no
        // onScanResult from throwing.
        if (scanResult != null && scanResult.contents != null) {
            // 扫码成功后，调用H5页面的onScanResult方法，传递扫码结果
            binding.webView.evaluateJavascript(
                "javascript:if(typeof window.onScanResult === 'function'){window.onScanResult(${JSONObject.quote(scanResult.contents)})}"
            ) { value ->
                // JavaScript执行结果回调
            }
        }
    }

    /**
     * Handles the gallery pick. A non-OK result (the user backed out) is ignored silently; an OK
     * result without a URI shows a toast.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            // Only RESULT_OK proceeds, so cancelling the picker produces no toast and no upload.
            if (result.resultCode == RESULT_OK) {
                val uri = result.data?.data
                if (uri != null) {
                    uploadImage(uri)
                } else {
                    ToastUtil.showShort("未选择图片")
                }
            }
        } catch (e: Exception) {
            LogUtils.e("选择图片失败: ${e.message}")
            ToastUtil.showShort("选择图片失败")
        }
    }

    /**
     * Handles the camera capture. The image has already been written to photoUri by the camera
     * app, so only the result code is checked here.
     */
    private val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            if (result.resultCode == RESULT_OK) {
                val uri = photoUri
                if (uri != null) {
                    uploadImage(uri)
                } else {
                    ToastUtil.showShort("拍照失败")
                }
            }
        } catch (e: Exception) {
            LogUtils.e("拍照失败: ${e.message}")
            ToastUtil.showShort("拍照失败")
        }
    }

    /**
     * H5PayActivity reports its outcome through two boolean extras. A missing data Intent counts
     * as false for both, so it clears the pending order.
     */
    private val payResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        // The pay screen already dealt with the result, so the stored order is dropped without
        // polling.
        if (data?.getBooleanExtra("extra_pay_result_handled", false) == true) {
            clearPendingPayInfo()
            return@registerForActivityResult
        }
        // Polling needs both the pay screen's request and a recorded order number; otherwise the
        // pending state is discarded.
        if (data?.getBooleanExtra("extra_should_query_pay_status", false) == true && shouldQueryPayStatusAfterPay) {
            queryPaySuccessFlag()
        } else {
            clearPendingPayInfo()
        }
    }

    /**
     * Opens the camera only when CAMERA was granted in this request; a denial shows the
     * explanatory toast and nothing else happens.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions[Manifest.permission.CAMERA] == true) {
            openCamera()
        } else {
            ToastUtil.showShort("请在设置中开启相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
        }
    }

    /**
     * Supplies the binding that BaseActivity exposes as binding.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityH5Binding {
        return ActivityH5Binding.inflate(inflater)
    }

    /**
     * The keyboard fixer is attached before super.initView. initWebView must finish before
     * initParams loads content, so that the clients, the bridge and the monitor script are in
     * place for the first page.
     */
    override fun initView() {
        // 全屏模式下手动处理软键盘
        SoftKeyboardFixerForFullscreen.assistActivity(this)
        super.initView()
        initWebView()
        initListener()
    }

    /**
     * Content loading happens here, after the views have been set up in initView.
     */
    override fun initData() {
        super.initData()
        initParams()
    }

    /**
     * Reads the three extras and decides both the header layout and which loader gets the URL.
     */
    private fun initParams() {
        val url = intent.getStringExtra(KEY_URL).orEmpty()
        val title = intent.getStringExtra(KEY_TITLE)
        val contentType = intent.getIntExtra(KEY_CONTENT_TYPE, TYPE_WEB)

        // An empty title shows only the floating back icon. For example, title null gives ivBack
        // VISIBLE and consTopTitle GONE.
        if (title.isNullOrEmpty()) {
            binding.ivBack.visibility = View.VISIBLE
            binding.consTopTitle.visibility = View.GONE
        } else {
            binding.ivBack.visibility = View.GONE
            // For this one title the back icon is hidden and the title bar keeps the visibility
            // the layout gives it, so the page supplies its own header.
            if (title != "配件订单") {
                binding.consTopTitle.visibility = View.VISIBLE
                binding.tvTopTitle.text = title
            }
        }

        // An empty URL leaves the WebView blank with only the header configured.
        if (url.isEmpty()) return

        // An unrecognised content type falls back to plain loadUrl, the same as TYPE_WEB.
        when (contentType) {
            TYPE_RICH_TEXT -> loadRichText(url)
            TYPE_PDF -> loadPdf(url)
            else -> binding.webView.loadUrl(url)
        }
    }

    /**
     * Configures settings, both clients and the "Android" bridge; it must run before any load so
     * the first page sees the bridge.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "UTF-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            // Wide viewport plus overview mode fit pages to the screen width. Zoom is enabled with
            // the on-screen controls hidden, so only pinch zoom is available.
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // 安全设置：禁止不安全的跨域访问
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false

        }

        binding.webView.webViewClient = object : WebViewClient() {
            // Fires for every load, including the PDF placeholder, the pdf.js page and the error
            // page, so the status-bar sync and the monitor injection repeat after each one.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 同步 H5 背景色到状态栏
                syncStatusBarColorFromH5(view)
                // monitorJsCode is set at the end of initWebView. It is checked for emptiness
                // because this client is attached before that assignment.
                if (monitorJsCode.isNotEmpty()) {
                    view?.evaluateJavascript(monitorJsCode) { result ->
                        LogUtils.d("监控代码注入结果: $result")
                    }
                }
            }

            // Links with the listed schemes are handed to other apps; every other URL is loaded
            // into this same WebView, keeping navigation inside the activity.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) return false

                // 自定义协议交给外部应用处理
                if (url.startsWith("weixin://") ||
                    url.startsWith("alipays://") ||
                    url.startsWith("mqq://") ||
                    url.startsWith("tel:") ||
                    url.startsWith("sms:") ||
                    url.startsWith("mailto:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // If no installed app handles the scheme, the user gets a toast instead of
                        // an ActivityNotFoundException.
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        } else {
                            ToastUtil.showShort("未安装相关应用")
                        }
                    } catch (e: Exception) {
                        LogUtils.e("处理自定义协议失败: ${e.message}")
                        ToastUtil.showShort("无法打开链接")
                    }
                    // Returns true even after a failure, so the WebView never tries to load these
                    // schemes itself.
                    return true
                }

                // 其他链接在当前 WebView 中加载
                view?.loadUrl(url)
                // The URL was already loaded manually above, so returning true stops the WebView
                // from loading it a second time.
                return true
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Confirms the alert straight away and returns true, so no dialog appears, the
                // message is dropped and the page script continues.
                result?.confirm()
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Shows the bar while loading is under 100 and hides it when the load completes.
                binding.progressBar.visibility =
                    if (newProgress < 100) View.VISIBLE else View.GONE
                binding.progressBar.progress = newProgress
            }

            // Only calls super; the page title is never shown in the native header.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }

        // 设置 JavaScript 接口
        binding.webView.addJavascriptInterface(WebAppInterface(), "Android")

        // 注入监控代码，追踪 Android 方法调用
        val jsCode = """
            (function() {
                console.log('=== 开始监控 Android 对象 ===');
                const originalAndroid = window.Android;
                if (originalAndroid) {
                    console.log('Android 对象存在:', originalAndroid);
                    console.log('Android 对象所有属性:', Object.keys(originalAndroid));
                    // 监控所有方法调用
                    for (let key in originalAndroid) {
                        if (typeof originalAndroid[key] === 'function' && key !== 'call') {
                            (function(methodName) {
                                const originalMethod = originalAndroid[methodName];
                                originalAndroid[methodName] = function() {
                                    console.log('>>> Android.' + methodName + '() 被调用，参数:', Array.from(arguments));
                                    console.log('>>> 调用堆栈:', new Error().stack);
                                    return originalMethod.apply(this, arguments);
                                };
                            })(key);
                        }
                    }
                    const methods = Object.keys(originalAndroid).filter(k => typeof originalAndroid[k] === 'function');
                    console.log('Android方法监控已启用，可用方法:', methods);
                } else {
                    console.error('Android 对象不存在！');
                }
                console.log('=== 监控设置完成 ===');
            })();
        """.trimIndent()

        // Stored rather than run now, because window.Android only exists inside a loaded page.
        // onPageFinished evaluates it after each load; it wraps every bridge function except
        // 'call' with console logging.
        monitorJsCode = jsCode
    }

    /**
     * Full documents, detected case-insensitively by a leading <!DOCTYPE or <html, are used
     * unchanged. A fragment such as <p>Hi</p> is placed inside a body with 16px padding and images
     * limited to the screen width.
     */
    private fun loadRichText(content: String) {
        val trimmed = content.trim()
        val html = if (trimmed.startsWith("<!DOCTYPE", true) || trimmed.startsWith("<html", true)) {
            trimmed
        } else {
            """
            <!DOCTYPE html>
            <html>
            <head>
                <meta charset="UTF-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0">
                <style>
                    body { padding: 16px; word-wrap: break-word; }
                    img { max-width: 100%; height: auto; }
                </style>
            </head>
            <body>$trimmed</body>
            </html>
            """.trimIndent()
        }
        // A null base URL means relative links and images in the content are not resolved against
        // any site.
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    /**
     * Widens file access so the local pdf.js page can read the cached file, shows a spinner page,
     * then downloads on a plain background thread. Success switches to the viewer; failure shows
     * an error page.
     */
    private fun loadPdf(url: String) {
        binding.webView.settings.apply {
            allowFileAccess = true
            allowFileAccessFromFileURLs = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // 下载期间先显示加载页
        binding.webView.loadDataWithBaseURL(
            null,
            "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\"></head><body style=\"display:flex;align-items:center;justify-content:center;height:100vh;background:#404040;\"><div style=\"text-align:center;\"><div style=\"width:36px;height:36px;border:3px solid rgba(255,255,255,0.3);border-top:3px solid #fff;border-radius:50%;animation:spin 0.8s linear infinite;margin:0 auto;\"></div><p style=\"color:#ccc;font-size:14px;margin-top:12px;\">PDF 下载中...</p></div><style>@keyframes spin{to{transform:rotate(360deg);}}</style></body></html>",
            "text/html", "UTF-8", null
        )

        // 下载 PDF，完成后保存到应用私有缓存目录
        Thread {
            try {
                // A URL that is not http or https makes this cast throw. The catch below turns
                // that into the error page, the same as a network failure.
                val conn = URL(url).openConnection() as HttpURLConnection
                // A millisecond timestamp in the name gives each download its own file in the
                // private cache directory.
                val cached = File(cacheDir, "pdf_cache_${System.currentTimeMillis()}.pdf")
                try {
                    // Waits at most 30 s to connect and 60 s for each read before throwing into
                    // the error path.
                    conn.connectTimeout = 30000
                    conn.readTimeout = 60000
                    conn.connect()
                    // Non-2xx responses make inputStream throw, which also ends on the error page.
                    // use() closes both streams, and disconnect in finally runs even if copying
                    // fails.
                    conn.inputStream.use { input ->
                        cached.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                } finally {
                    conn.disconnect()
                }
                // Assigned before the lifecycle check, so onDestroy can remove the file.
                pdfCacheFile = cached
                // The WebView is only touched while the activity is still alive; otherwise the
                // downloaded file is simply kept in the field.
                if (!isFinishing && !isDestroyed) {
                    runOnUiThread {
                        // 设置本地路径，然后跳转 JS viewer
                        pdfLocalPath = cached.absolutePath
                        // pdfLocalPath is set before the viewer loads, so the viewer's getPdfPath
                        // call already gets the file path.
                        binding.webView.loadUrl("file:///android_asset/pdfjs/pdf.html")
                    }
                }
            } catch (e: Exception) {
                // The exception message is put straight into the error page, so a null message
                // appears as the text null.
                LogUtils.e("PDF下载失败: ${e.message}")
                if (!isFinishing && !isDestroyed) {
                    runOnUiThread {
                        binding.webView.loadDataWithBaseURL(null,
                            """<!DOCTYPE html><html><body style="display:flex;align-items:center;justify-content:center;height:100vh;background:#404040;"><p style="color:#ff6b6b;font-size:15px;text-align:center;padding:20px;">PDF下载失败: ${e.message}</p></body></html>""",
                            "text/html", "UTF-8", null)
                    }
                }
            }
        }.start()
    }

    /**
     * 从 JavaScript 执行结果中解析颜色值
     * 支持: rgb(r, g, b), rgba(r, g, b, a)
     */
    private fun parseColorFromJs(jsResult: String?): Int? {
        // evaluateJavascript delivers results JSON-encoded, so a string arrives wrapped in quotes
        // that are stripped here. Example: "\"rgba(0, 0, 0, 0.5)\"" becomes the parts 0, 0, 0 and
        // 0.5, giving alpha 127 because 127.5 is truncated. Formats such as #fff or the result
        // null do not match and return null.
        if (jsResult == null) return null
        val cleaned = jsResult.trim().removeSurrounding("\"")

        // 匹配 rgb(r, g, b) 或 rgba(r, g, b, a)
        try {
            // Captures everything between the parentheses; fewer than three comma-separated parts
            // falls through to null.
            val rgbaMatch = Regex("""rgba?\(([^)]+)\)""").find(cleaned)
            if (rgbaMatch != null) {
                val parts = rgbaMatch.groupValues[1].split(",").map { it.trim() }
                if (parts.size >= 3) {
                    val r = parts[0].toFloat().toInt()
                    val g = parts[1].toFloat().toInt()
                    val b = parts[2].toFloat().toInt()
                    // The CSS alpha runs from 0 to 1 and is scaled to 0–255; without a fourth part
                    // the colour is opaque.
                    val a = if (parts.size >= 4) (parts[3].toFloat() * 255).toInt() else 255
                    return Color.argb(a, r, g, b)
                }
            }
        } catch (e: Exception) {}

        // Also reached when a part is not numeric, because the NumberFormatException is swallowed
        // by the empty catch.
        return null
    }

    /**
     * Weighted sum with 0.299/0.587/0.114 weights, ignoring alpha. White gives 255, so it is
     * light. Pure red gives about 76, so it is not light. Grey 128 gives exactly 128, which is not
     * above the threshold and so counts as dark.
     */
    private fun isLightColor(color: Int): Boolean {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val luminance = (0.299 * red + 0.587 * green + 0.114 * blue)
        return luminance > 128
    }

    /**
     * 通过 JavaScript 获取 H5 页面背景色，并设置到状态栏
     */
    private fun syncStatusBarColorFromH5(view: WebView?) {
        // The script probes the element at the top centre (x = half the width, y = 1) and walks up
        // its ancestors to the first non-transparent background, falling back to the body's
        // computed colour. An unparsable result leaves the status bar as it was.
        view?.evaluateJavascript(
            "(function() {" +
                "  var el = document.elementFromPoint(window.innerWidth/2, 1);" +
                "  while (el) {" +
                "    var bg = window.getComputedStyle(el).backgroundColor;" +
                "    if (bg && bg !== 'rgba(0, 0, 0, 0)' && bg !== 'transparent') return bg;" +
                "    el = el.parentElement;" +
                "  }" +
                "  return window.getComputedStyle(document.body).backgroundColor;" +
                "})()"
        ) { jsColor ->
            val color = parseColorFromJs(jsColor) ?: return@evaluateJavascript
            runOnUiThread {
                // The third argument to setColor is true when luminance is above 128; for a white
                // page it is true.
                val lightIcons = isLightColor(color)
                StatusBarUtil.setColor(this, color, lightIcons)
            }
        }
    }

    /**
     * Both the floating back icon and the title-bar back icon share handleBack, so they go back in
     * history before closing.
     */
    private fun initListener() {
        binding.ivBack.setOnClickListener {
            handleBack()
        }

        binding.ivTopBack.setOnClickListener {
            handleBack()
        }
    }

    /**
     * Any exception from the check counts as not granted, which leads to the permission request.
     */
    private fun checkCameraPermissions(): Boolean {
        return try {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            LogUtils.e("检查相机权限失败: ${e.message}")
            false
        }
    }

    /**
     * Creates an image file in the app-specific external Downloads directory and exposes it
     * through FileProvider. The authority must match a provider declared as
     * <package>.fileprovider. Any failure is logged and shown as a toast.
     */
    private fun openCamera() {
        try {
            val photoFile = File(
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "img_${System.currentTimeMillis()}.jpg"
            )
            photoUri = FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                photoFile
            )

            // With EXTRA_OUTPUT the camera writes the full image to the URI, and the grant flags
            // let it write there.
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            takePhotoLauncher.launch(intent)
        } catch (e: Exception) {
            LogUtils.e("启动相机失败: ${e.message}")
            ToastUtil.showShort("启动相机失败")
        }
    }

    /**
     * Picks from external images; the chosen content URI comes back as result.data.data in
     * pickImageLauncher.
     */
    private fun openGallery() {
        try {
            val mediaStoreUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val intent = Intent(Intent.ACTION_PICK, mediaStoreUri)
            intent.setDataAndType(mediaStoreUri, "image/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            pickImageLauncher.launch(intent)
        } catch (e: Exception) {
            LogUtils.e("打开相册失败: ${e.message}")
            ToastUtil.showShort("打开相册失败：${e.message}")
        }
    }

    /**
     * Runs in lifecycleScope, so the upload stops if the activity is destroyed. A Success with
     * null data sends nothing, and response types other than Success and Error are ignored.
     */
    private fun uploadImage(uri: Uri) {
        lifecycleScope.launch {
            val response = mineRepository.publicUpload(uri, this@H5Activity)
            when (response) {
                is BaseResponse.Success -> {
                    response.data?.let { imageData ->
                        // 处理 JSON 转义路径（\/ → \\/），确保 JavaScript 中正确传递
                        val jsonSafePath = imageData.toString().replace("\\", "\\\\")
                        // Queues the call on the WebView's message queue; the page must define a
                        // global getImg function to receive the path.
                        binding.webView.post {
                            binding.webView.evaluateJavascript(
                                "getImg('$jsonSafePath')"
                            ) { result ->
                                LogUtils.d("getImg传递结果: $result")
                            }
                        }
                    }
                }
                is BaseResponse.Error -> {
                    // Upload failures only produce a toast; the page is not notified.
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }

                else -> {}
            }
        }
    }

    inner class WebAppInterface {
        /**
         * 无参数方法：返回 bool 类型
         * 判断 webView 是否可以返回上一页
         *
         * H5端调用：
         *    window.Android.canGoBack()
         *    
         *    if(window.Android.canGoBack()){
         *      // 可以回退
         *       console.log('当前页面可以回退')
         *    } else {
         *      // 不能回退
         *      console.log('当前页面不能回退')
         *    }
         */
        @JavascriptInterface
        fun canGoBack(): Boolean {
            // WebView must be queried on the UI thread. The FutureTask runs there, and get()
            // blocks the bridge thread until the answer is ready.
            val task = FutureTask { binding.webView.canGoBack() }
            runOnUiThread(task)
            return task.get()
        }

        /**
         * 无参数方法：返回 void 类型
         * 关闭当前页面
         *
         * H5端调用：
         *    window.Android.closePage()
         */
        @JavascriptInterface
        fun closePage() {
            // Finishing is posted to the UI thread; onDestroy then tears down the WebView.
            runOnUiThread {
                finish()
            }
        }


        /**
         * 无参数方法：返回 void 类型
         * 获取图片
         *
         * H5端调用：
         *    window.Android.getImg()
         *
         *    1. 弹出选择框：相机拍照或从相册选择
         *    2. 图片上传成功后，调用 H5 页面的 getImg(url) 方法返回结果
         *    3. 使用相机前会检查并申请 CAMERA 权限
         */
        @JavascriptInterface
        fun getImg() {
            // The dialog must be built on the UI thread. Gallery leads to pickImageLauncher,
            // camera to takePhotoLauncher; both end in uploadImage, which calls the page's
            // getImg(path).
            runOnUiThread {
            try {
                PhotoBottomDialog.Builder(this@H5Activity)
                    .setTitle("选择图片")
                    .setOnPhotoClick {
                        // 点击相册
                        LogUtils.d("用户选择相册")
                        openGallery()
                    }
                    .setOnTakePhotoClick {
                        // 点击相机
                        LogUtils.d("用户选择相机")
                        // With permission already held the camera opens at once. Otherwise the
                        // request result goes to cameraPermissionLauncher, which opens the camera
                        // only on a grant.
                        if (checkCameraPermissions()) {
                            openCamera()
                        } else {
                            LogUtils.d("请求相机权限")
                            cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                        }
                    }
                    .setNegativeButton("取消") {
                        // 点击取消
                        LogUtils.d("用户取消选择图片")
                    }
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show()

                LogUtils.d("图片选择弹窗已显示")
            } catch (e: Exception) {
                LogUtils.e("显示图片选择弹窗失败: ${e.message}")
                e.printStackTrace()
                ToastUtil.showShort("操作失败：${e.message}")
            }
            }
        }

        /**
         * 无参数方法：返回 String 类型
         * 获取经纬度
         *
         * H5端调用：
         *    window.Android.getLatAndLng()
         *
         *    - 返回主页面提供的定位信息
         *    - 无定位信息时返回空字符串
         */
        @JavascriptInterface
        fun getLatAndLng(): String {
            // 返回定位信息
            val mainActivity = MyApplication.mainActivity
            // Runs on the bridge thread. Returns an empty string when MyApplication.mainActivity
            // is null or has no location.
            if (mainActivity != null) {
                val latAndLng = mainActivity.getLatAndLng()
                if (latAndLng != null) {
                    return latAndLng
                }
            }
            return ""
        }

        /**
         * 无参数方法：返回 String 类型
         * 获取 PDF 本地可读路径
         *
         * H5端调用：
         *    window.Android.getPdfPath()
         *
         *    - PDF 下载完成后返回 file:// 路径
         *    - 未下载完成时返回空字符串
         */
        @JavascriptInterface
        fun getPdfPath(): String {
            return if (pdfLocalPath.isNotEmpty()) {
                "file://$pdfLocalPath"
            } else {
                ""
            }
        }

        /**
         * 无参数方法：返回 void 类型
         * 返回上一页
         *
         * H5端调用：
         *    window.Android.goBack()
         *
         *    1. 调用方式
         *       - 无参数调用，直接返回上一个H5页面
         *    2. 注意事项
         *       - 如果已经是第一个H5页面，则关闭当前页面
         */
        @JavascriptInterface
        fun goBack() {
            // 回退网页或关闭页面
            runOnUiThread {
                // Same rule as the native back buttons: go back in WebView history, otherwise
                // close the activity.
                handleBack()
            }
        }

        /**
         * 无参数方法：返回 void 类型
         * 跳转到卡券页面
         *
         * H5端调用：
         *    window.Android.gotoVouchers()
         */
        @JavascriptInterface
        fun gotoVouchers() {
            // 跳转卡券页面
            runOnUiThread {
                // Opens the coupon screen on top and leaves this page open.
                val intent = Intent(this@H5Activity, MaintenanceCouponActivity::class.java)
                startActivity(intent)
            }
        }

        /**
         * 无参数方法：返回 String 类型
         * 获取用户信息 JSON（token、remoteToken、userId）；既非应用自己的 H5 页面、也不在打开时页面的主机上的页面返回空字符串
         *
         * H5端调用：
         *    window.Android.initUserInfo()
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun initUserInfo(): String {
            // The current URL must be read on the UI thread, so it comes through a blocking
            // FutureTask. UrlCommon.isAppH5Page compares it with the launch URL; a false result
            // gives the page an empty string.
            val task = FutureTask { binding.webView.url }
            runOnUiThread(task)
            if (!UrlCommon.isAppH5Page(task.get(), intent.getStringExtra(KEY_URL))) return ""
            val token = UserCommon.token
            val remoteToken = UserCommon.remoteToken
            val userInfo = JSONObject()
            // JSONObject.put with a null value removes the key, so a missing token or remoteToken
            // is simply absent from the returned JSON.
            userInfo.put("token", token)
            userInfo.put("remoteToken", remoteToken)
            userInfo.put("userId", UserCommon.userId)
            return userInfo.toString()
        }

        /**
         * 无参数方法：返回 void 类型
         * 跳转到登录界面
         *
         * H5端调用：
         *    window.Android.tokenExpired()
         *
         *    登录失效时跳转至登录页，并关闭当前页面。
         */
        @JavascriptInterface
        fun tokenExpired() {
            // 跳转登录界面
            runOnUiThread {
                // Opens login and closes this page, so returning from login does not show the
                // expired page again.
                val intent = Intent(this@H5Activity, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
        }


        /**
         * 无参数方法：返回 void 类型
         * 扫码
         *
         * H5端调用：
         *    window.Android.jumpToScanCode()
         *
         *    扫码结果通过 H5 页面的 window.onScanResult(result) 方法回传。
         */
        @JavascriptInterface
        fun jumpToScanCode() {
            // Builds the scanner intent with IntentIntegrator, using ScanActivity with all barcode
            // formats and free orientation, and launches it through scanResultLauncher so the
            // result reaches the onScanResult callback above.
            runOnUiThread {
                try {
                    val integrator = IntentIntegrator(this@H5Activity)
                    integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                    integrator.setOrientationLocked(false)
                    integrator.setCaptureActivity(ScanActivity::class.java)
                    integrator.setPrompt("")

                    scanResultLauncher.launch(integrator.createScanIntent())

                } catch (e: Exception) {
                    // A failure to start the scanner is only logged; the page gets no callback.
                    LogUtils.e("启动扫码失败: ${e.message}")
                }
            }
        }

        /**
         * 单个 String 参数：返回 void 类型
         * 发起支付
         *
         * H5端调用：
         *    window.Android.jumpToPay(payJson)
         *
         *    payJson 为支付参数 JSON 字符串，记录待查询的订单信息后跳转支付页面。
         */
        @JavascriptInterface
        fun jumpToPay(payJson: String) {
            // Malformed JSON throws inside the try, which logs the error and opens nothing. amount
            // falls back to realCost and then to "0.00", so {"realCost":"12.50"} pays 12.50.
            runOnUiThread {
                try {
                    val payObject = JSONObject(payJson)
                    val payOrderNumber = payObject.optString("payOrderNumber", "")
                    val orderNumber = payObject.optString("orderNumber", "")
                    val type = payObject.optInt("type", 0)
                    val realCost = payObject.optString("realCost", "0.00")
                    val payType = payObject.optInt("payType", 0)
                    val amount = payObject.optString("amount", realCost)

                    val payInfoReq = PayInfoRequest()
                    // The pending order is recorded before launching, so the state is ready when
                    // payResultLauncher receives the result.
                    recordPendingPayInfo(payObject)

                    // The full original JSON goes to the pay screen together with the resolved
                    // amount.
                    payResultLauncher.launch(
                        H5PayActivity.createIntent(
                            this@H5Activity,
                            amount,
                            payJson
                        )
                    )
                } catch (e: Exception) {
                    LogUtils.e("微信支付参数解析失败: ${e.message}")
                }
            }
        }
    }

    /**
     * Takes the first non-blank of the three order-number keys, so {"payOrderNo":"A1"} gives A1.
     * When none is present the order stays null and no status poll happens after payment.
     */
    private fun recordPendingPayInfo(payObject: JSONObject) {
        pendingPayOrderNumber = listOf(
            payObject.optString("payOrderNumber", ""),
            payObject.optString("payOrderNo", ""),
            payObject.optString("newOrderNumber", "")
        ).firstOrNull { it.isNotBlank() }

        pendingPayWay = resolvePayWay(payObject)
        shouldQueryPayStatusAfterPay = !pendingPayOrderNumber.isNullOrBlank()
    }

    /**
     * An explicit payWay wins. Otherwise payType is accepted only if it is one of the three listed
     * values; optString also turns a numeric 2103 into "2103", while a value such as 1 gives null.
     */
    private fun resolvePayWay(payObject: JSONObject): String? {
        val explicitPayWay = payObject.optString("payWay", "")
        if (explicitPayWay.isNotBlank()) {
            return explicitPayWay
        }

        val payType = payObject.optString("payType", "")
        return when (payType) {
            "2102", "2103", "2104" -> payType
            else -> null
        }
    }

    /**
     * Resets all three pending-payment fields together, so a later result cannot poll a stale
     * order.
     */
    fun clearPendingPayInfo() {
        shouldQueryPayStatusAfterPay = false
        pendingPayOrderNumber = null
        pendingPayWay = null
    }

    /**
     * Exits without an order number or while a poll is already running. With pay way 2103 recorded
     * only that one is queried; with none recorded the three values are tried in order until one
     * reports success.
     */
    private fun queryPaySuccessFlag() {
        val payOrderNumber = pendingPayOrderNumber?.takeIf { it.isNotBlank() } ?: return
        if (isQueryingPayStatus) return

        val payWays = pendingPayWay?.takeIf { it.isNotBlank() }
            ?.let { listOf(it) }
            ?: listOf("2102", "2103", "2104")

        // The flag and the loading indicator are set before the coroutine starts, and both are
        // reset in its finally block.
        isQueryingPayStatus = true
        showLoading()
        lifecycleScope.launch {
            var paySuccess = false
            try {
                for (payWay in payWays) {
                    if (queryPaySuccessFlag(payWay, payOrderNumber)) {
                        paySuccess = true
                        break
                    }
                }
                // On success, gotoOrderPay opens the order page and finishes this activity.
                if (paySuccess) {
                    clearPendingPayInfo()
                    ToastUtil.showShort("支付成功")
                    gotoOrderPay()
                }
            } finally {
                // The finally block also runs on an exception or coroutine cancellation, so the
                // pending order is cleared and the loading indicator dismissed on every path.
                if (!paySuccess) {
                    clearPendingPayInfo()
                }
                dismissLoading()
                isQueryingPayStatus = false
            }
        }
    }

    /**
     * Success means data.resultCode equals 200. A DataNull response counts only when its data is
     * the string "200". Errors, an expired token and any other response all count as not paid.
     */
    private suspend fun queryPaySuccessFlag(payWay: String, payOrderNumber: String): Boolean {
        val request = PaySuccessFlagRequest().apply {
            this.payWay = payWay
            this.payOrderNumber = payOrderNumber
        }
        return when (val response = mineRepository.searchPaySuccessFlag(request)) {
            is BaseResponse.Success -> {
                val payResult = response.data
                payResult?.resultCode == 200
            }

            is BaseResponse.DataNull -> {
                response.data == "200"
            }

            is BaseResponse.Error -> {
                LogUtils.e("查询支付结果失败: ${response.error.message}")
                false
            }

            is BaseResponse.TokenExpired -> {
                LogUtils.e("查询支付结果登录过期: ${response.error.message}")
                false
            }

            else -> false
        }
    }

    /**
     * Builds the accessories order page URL from UrlCommon.baseH5Url with token, source=app and
     * remoteToken as query parameters, opens it in WebWithTitleActivity and closes this page.
     */
    fun gotoOrderPay() {
        // 获取 token
        val token = UserCommon.token
        val remoteToken = UserCommon.remoteToken 


        // 拼接配件订单 H5 URL
        val finalUrl = "${UrlCommon.baseH5Url}/pages/accessoriesMall/order/index?token=$token&source=app&remoteToken=$remoteToken"
        WebWithTitleActivity.start(this, finalUrl)
        finish()
    }



    /**
     * Teardown order: delete the cached PDF, stop loading, swap out both clients so no more
     * callbacks reach this activity, remove the bridge, detach from the parent and only then
     * destroy the WebView, before super.onDestroy.
     */
    override fun onDestroy() {
        // 清理 PDF 缓存文件
        pdfCacheFile?.let { file ->
            if (file.exists()) {
                file.delete()
            }
        }
        pdfCacheFile = null

        // 停止 WebView 加载
        binding.webView.stopLoading()

        // 移除 WebView 的回调
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = null

        // 移除 JavaScript 接口
        binding.webView.removeJavascriptInterface("Android")

        // 从父容器中移除 WebView（如果有）
        (binding.webView.parent as ViewGroup?)?.removeView(binding.webView)

        // 销毁 WebView，释放所有资源
        binding.webView.destroy()

        super.onDestroy()
    }

    /**
     * Shared by the header buttons and the bridge's goBack. It steps back through WebView history
     * first and finishes the activity only at the first page.
     */
    private fun handleBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }
}
