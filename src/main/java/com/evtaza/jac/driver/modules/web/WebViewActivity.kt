/*
 * Shows one web address in a full-screen WebView. start puts the address in the url extra, and
 * onCreate loads it with JavaScript and DOM storage turned on. A back callback steps through the
 * page history before closing the activity, and onDestroy destroys the WebView.
 */
package com.evtaza.jac.driver.modules.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * 纯网页容器：全屏 WebView 打开传入的地址（会员中心的签到页）。返回键先在网页内后退。
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links open inside this page rather than in an outside browser.
        webView.webViewClient = WebViewClient()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back only closes the activity once the WebView has no earlier page to return to.
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
        // Without the url extra an empty string is loaded.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
