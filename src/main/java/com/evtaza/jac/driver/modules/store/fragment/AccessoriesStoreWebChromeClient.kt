/*
 * A WebChromeClient whose progress callback only defers to the default behaviour, adding nothing
 * of its own.
 */
package com.evtaza.jac.driver.modules.store.fragment

import android.webkit.WebChromeClient
import android.webkit.WebView

class AccessoriesStoreWebChromeClient : WebChromeClient() {

    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int
    ) {
        super.onProgressChanged(view, newProgress)
    }
}
