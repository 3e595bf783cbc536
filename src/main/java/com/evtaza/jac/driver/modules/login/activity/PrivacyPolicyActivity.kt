/*
 * Shows a privacy-policy web page in a WebView and keeps the native title bar in step with the
 * page's hash route. onCreate reads the target URL from the launch intent, wires views, WebView
 * settings and back handling, then loads the page through loadUrl. Route changes reach
 * updateTitleByRoute two ways: through the WebViewClient page callbacks, and through a JavaScript
 * observer, injected after each page finish, that calls back via PrivacyBridge. currentRouteUrl is
 * the shared state; it remembers the last non-blank route so that blank callbacks and the history
 * button can fall back to it. Back presses walk WebView history before finishing the activity.
 */
package com.evtaza.jac.driver.modules.login.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.utils.SizeUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient

@NBSInstrumented
class PrivacyPolicyActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val DEFAULT_URL =
            "https://policy.example:9443/direct-mall-activity-h5-new/#/his-protocol?dataSource=2&policyType=2"

        /**
         * Launches the screen. Callers that pass no url get DEFAULT_URL, and onCreate also
         * replaces a blank url with DEFAULT_URL.
         */
        fun start(
            context: Context,
            url: String = DEFAULT_URL
        ) {
            context.startActivity(
                Intent(context, PrivacyPolicyActivity::class.java).putExtra(EXTRA_URL, url)
            )
        }
    }

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvRight: TextView
    private lateinit var titleLayout: RelativeLayout
    private lateinit var statusBarPlaceholder: View
    private lateinit var webView: WebView

    /**
     * initialUrl is the URL the page was opened with; currentRouteUrl tracks the latest route seen
     * and is what updateTitleByRoute falls back to when it gets a null or blank URL.
     */
    private var initialUrl = DEFAULT_URL
    private var currentRouteUrl = DEFAULT_URL
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made transparent and content is laid out under it, so
        // statusBarPlaceholder must supply the top spacing; the light-status-bar flag asks for
        // dark icons over that bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_privacy_policy)

        // orEmpty followed by ifBlank means a missing extra, an empty string or whitespace all
        // resolve to DEFAULT_URL.
        initialUrl = intent.getStringExtra(EXTRA_URL).orEmpty().ifBlank { DEFAULT_URL }
        currentRouteUrl = initialUrl

        // Order matters: views must be bound before setupWebView and updateTitleByRoute touch
        // them, and the client must be installed before the first load so that its callbacks fire
        // for that load.
        initViews()
        setupWebView()
        setupBackPressedDispatcher()
        updateTitleByRoute(currentRouteUrl)
        loadUrl(initialUrl)
    }

    private fun initViews() {
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvRight = findViewById(R.id.tv_right)
        titleLayout = findViewById(R.id.title)
        statusBarPlaceholder = findViewById(R.id.status_bar_placeholder)
        webView = findViewById(R.id.webView)

        // The placeholder is sized first, so the title layout below it starts under the status
        // bar.
        setupStatusBarPlaceholder()
        titleLayout.setPadding(
            SizeUtils.dp2px(10f),
            SizeUtils.dp2px(10f),
            SizeUtils.dp2px(10f),
            SizeUtils.dp2px(10f)
        )

        ivBack.setOnClickListener {
            handleBack()
        }

        tvRight.setOnClickListener {
            openHistoryList()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = false
            displayZoomControls = false
            javaScriptCanOpenWindowsAutomatically = true
        }

        // Exposes PrivacyBridge to page scripts under the name the injected observer checks for;
        // if the names differ, route notifications stop reaching the activity.
        webView.addJavascriptInterface(PrivacyBridge(), "AndroidPrivacyPolicy")
        webView.webViewClient = object : NBSWebViewClient() {
            // Both overloads funnel into handleUrlLoading, which always returns true, so the
            // WebView never navigates on its own; each URL is either loaded again through loadUrl
            // or handed to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return handleUrlLoading(request?.url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleUrlLoading(url?.let(Uri::parse))
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                updateTitleByRoute(url)
            }

            // After each load the title is refreshed, the route observer is installed (a window
            // flag stops a second install on the same document), and the page's own header is
            // hidden because the native bar already shows a title.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                updateTitleByRoute(url)
                injectRouteObserver(view)
                hideEmbeddedHeader(view)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Only main-frame failures replace the page with the inline error HTML; failed
                // sub-resources such as images leave the page as it is.
                if (request?.isForMainFrame == true) {
                    view?.loadData(
                        "<h2>页面加载失败</h2><p>请检查网络或稍后重试</p>",
                        "text/html; charset=UTF-8",
                        "UTF-8"
                    )
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {}
    }

    private fun setupBackPressedDispatcher() {
        // Enabled from the start, so system back always goes to handleBack instead of finishing
        // the activity directly.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback!!)
    }

    /**
     * Shared by the back arrow and system back.
     */
    private fun handleBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    private fun openHistoryList() {
        val baseUrl = (webView.url ?: currentRouteUrl).substringBefore("#/")
        if (baseUrl.isBlank()) {
            return
        }
        loadUrl("$baseUrl#/his-list")
    }

    /**
     * Every load in this class goes through UrlCommon.atServer and NBSWebLoadInstrument, including
     * links caught in handleUrlLoading.
     */
    private fun loadUrl(url: String) {
        NBSWebLoadInstrument.loadUrl(webView, UrlCommon.atServer(url))
    }

    private fun handleUrlLoading(uri: Uri?): Boolean {
        // A null request is cancelled by returning true, and nothing is loaded.
        if (uri == null) return true
        val url = uri.toString()

        return when {
            // Web links are loaded again through loadUrl instead of being left to the WebView, so
            // they too pass through UrlCommon.atServer.
            url.startsWith("http://") || url.startsWith("https://") -> {
                loadUrl(url)
                true
            }

            // These schemes go to the system. If no app can take one, the exception is dropped and
            // the page stays where it was.
            url.startsWith("tel:") ||
                url.startsWith("mailto:") ||
                url.startsWith("sms:") ||
                url.startsWith("intent:") ||
                url.startsWith("market:") -> {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (_: Throwable) {
                }
                true
            }

            else -> {
                // Other schemes go to an external app; fall back to the WebView if none handles them
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (_: Throwable) {
                    loadUrl(url)
                }
                true
            }
        }
    }

    private fun updateTitleByRoute(url: String?) {
        // A null or blank url keeps the previous route, so an empty callback does not reset the
        // title to the default.
        val routeUrl = url.orEmpty().ifBlank { currentRouteUrl }
        currentRouteUrl = routeUrl

        // The detail and list routes hide the right-hand button. Any other route, unknown ones
        // included, is treated as the policy page and shows the button that opens the history
        // list.
        when (routeType(routeUrl)) {
            "his-detail" -> {
                tvTitle.text = "历史版本详情"
                tvRight.visibility = View.GONE
            }
            "his-list" -> {
                tvTitle.text = "历史版本"
                tvRight.visibility = View.GONE
            }
            else -> {
                tvTitle.text = "隐私政策"
                tvRight.text = "历史版本"
                tvRight.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Detail is tested before list, so a URL holding both fragments counts as detail. For example,
     * ...#/his-list?id=3 gives his-list, and a URL with no hash route gives his-protocol.
     */
    private fun routeType(url: String?): String {
        val safeUrl = url.orEmpty()
        return when {
            "#/his-detail" in safeUrl -> "his-detail"
            "#/his-list" in safeUrl -> "his-list"
            else -> "his-protocol"
        }
    }

    private fun injectRouteObserver(view: WebView?) {
        view ?: return
        // The script wraps history.pushState and replaceState and listens for hashchange and
        // popstate, so in-page route changes that never trigger onPageStarted still reach
        // PrivacyBridge.onRouteChanged. setTimeout defers each notify until the new URL is in
        // place, and one notify fires right after install.
        val js = """
            (function() {
                if (window.__ANDROID_PRIVACY_ROUTE_OBSERVER__) {
                    return 'already_installed';
                }
                window.__ANDROID_PRIVACY_ROUTE_OBSERVER__ = true;
                var notify = function() {
                    try {
                        if (window.AndroidPrivacyPolicy && typeof window.AndroidPrivacyPolicy.onRouteChanged === 'function') {
                            window.AndroidPrivacyPolicy.onRouteChanged(window.location.href);
                        }
                    } catch (e) {}
                };
                var wrap = function(methodName) {
                    var original = history[methodName];
                    if (typeof original !== 'function') return;
                    history[methodName] = function() {
                        var result = original.apply(this, arguments);
                        setTimeout(notify, 0);
                        return result;
                    };
                };
                wrap('pushState');
                wrap('replaceState');
                window.addEventListener('hashchange', notify);
                window.addEventListener('popstate', notify);
                setTimeout(notify, 0);
                return 'observer_installed';
            })();
        """.trimIndent()
        // post runs the script from the view's message queue, after the current client callback
        // has returned.
        view.post {
            view.evaluateJavascript(js, null)
        }
    }

    private fun hideEmbeddedHeader(view: WebView?) {
        view ?: return
        // Hides the page's own headers on the policy and list routes and adjusts the top padding.
        // The bridge reruns it on every route change, since single-page navigation can render new
        // elements without an onPageFinished.
        val js = """
            (function() {
                document.querySelectorAll('.his-protocol .header, .his-list .header').forEach(function(el) {
                    el.style.display = 'none';
                });
                document.querySelectorAll('.protocol-content').forEach(function(el) {
                    el.style.paddingTop = '16px';
                });
                document.querySelectorAll('.version-item-first').forEach(function(el) {
                    el.style.paddingTop = '8px';
                });
                return 'ok';
            })();
        """.trimIndent()
        view.post {
            view.evaluateJavascript(js, null)
        }
    }

    private fun setupStatusBarPlaceholder() {
        // Sets a height at once from the system dimension, then corrects it when real insets
        // arrive; a zero top inset falls back to the resource height.
        setStatusBarPlaceholderHeight(getStatusBarHeight())
        ViewCompat.setOnApplyWindowInsetsListener(statusBarPlaceholder) { _, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            setStatusBarPlaceholderHeight(if (topInset > 0) topInset else getStatusBarHeight())
            insets
        }
        ViewCompat.requestApplyInsets(statusBarPlaceholder)
    }

    private fun setStatusBarPlaceholderHeight(heightPx: Int) {
        val layoutParams = statusBarPlaceholder.layoutParams
        // Skips the layout pass when the height is unchanged, since the insets listener can fire
        // more than once.
        if (layoutParams.height == heightPx) {
            return
        }
        layoutParams.height = heightPx
        statusBarPlaceholder.layoutParams = layoutParams
    }

    private fun getStatusBarHeight(): Int {
        // Looks up the platform status_bar_height dimension; if it is not found,
        // SizeUtils.dp2px(40f) is used instead.
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) {
            resources.getDimensionPixelSize(resId)
        } else {
            SizeUtils.dp2px(40f)
        }
    }

    /**
     * Teardown order: the back callback is removed, then the WebView is stopped, its bridge and
     * clients are detached so no more callbacks reach this activity, it is taken out of its parent
     * and blanked, and it is destroyed last. The isInitialized check covers an onDestroy that runs
     * before initViews.
     */
    override fun onDestroy() {
        backPressedCallback?.remove()
        if (::webView.isInitialized) {
            webView.stopLoading()
            webView.removeJavascriptInterface("AndroidPrivacyPolicy")
            webView.webViewClient = WebViewClient()
            webView.webChromeClient = null
            webView.parent?.let { parent ->
                (parent as ViewGroup).removeView(webView)
            }
            webView.loadUrl("about:blank")
            webView.clearHistory()
            webView.clearCache(true)
            webView.removeAllViews()
            webView.destroy()
        }
        super.onDestroy()
    }

    /**
     * Page JavaScript calls this on a WebView thread, not the UI thread, so the view work is
     * posted with runOnUiThread.
     */
    inner class PrivacyBridge {
        @JavascriptInterface
        fun onRouteChanged(url: String?) {
            runOnUiThread {
                updateTitleByRoute(url)
                hideEmbeddedHeader(webView)
            }
        }
    }
}
