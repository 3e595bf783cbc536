/*
 * Forwards the points store page's JavaScript console output to the app log, then lets
 * WebChromeClient handle the message and progress as usual.
 */
package com.evtaza.jac.driver.modules.store.fragment

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.evtaza.jac.driver.utils.LogUtils

class PointsStoreWebChromeClient : WebChromeClient() {

    // 打印 H5 页面的 console 输出
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage != null) {
            LogUtils.d(
                "PointsMall H5 console: ${consoleMessage.message()} (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})"
            )
        }
        // The base result is returned, so logging never changes whether the message counts as
        // handled.
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int
    ) {
        super.onProgressChanged(view, newProgress)
    }
}
