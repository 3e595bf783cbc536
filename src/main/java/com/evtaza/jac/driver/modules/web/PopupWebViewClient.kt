/*
 * Moves navigations from a popup WebView into the activity's main WebView. Every navigation hook
 * passes its URL to consumePopupUrl, which queues the load on the main view and then tears down
 * the popup.
 */
package com.evtaza.jac.driver.modules.web

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient

@NBSInstrumented
class PopupWebViewClient(
    private val activity: WebWithTitleActivity,
    private val popupView: WebView
) : NBSWebViewClient() {

    private fun consumePopupUrl(url: String?): Boolean {
        // A blank URL or about:blank returns false, which leaves the popup alive and lets WebView
        // handle the navigation normally.
        if (url.isNullOrBlank() || url == "about:blank") {
            return false
        }
        activity.webView.post {
            NBSWebLoadInstrument.loadUrl(activity.webView, url)
        }
        // The load was already posted to the main view, so destroying the popup here does not
        // cancel it. Returning true marks the URL as handled.
        popupView.stopLoading()
        popupView.destroy()
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (consumePopupUrl(url)) {
            return
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return consumePopupUrl(request?.url?.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return consumePopupUrl(url)
    }
}
