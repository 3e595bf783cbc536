/*
 * After a 500 ms pause, logs the WebView's title unless the view is null or the title blank.
 */
package com.evtaza.jac.driver.modules.store.fragment

import android.webkit.WebView
import com.evtaza.jac.driver.utils.LogUtils
import kotlinx.coroutines.delay

suspend fun logPageTitle(view: WebView?) {
    delay(500)

    val title = view?.title

    if (!title.isNullOrBlank()) {
        LogUtils.d("WebView title: $title")
    }
}
