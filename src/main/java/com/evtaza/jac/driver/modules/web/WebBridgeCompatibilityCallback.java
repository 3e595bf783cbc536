/*
 * WebView value callback that forwards each received string to
 * WebWithTitleActivity.onBridgeCompatibilityResult.
 */
package com.evtaza.jac.driver.modules.web;

import android.webkit.ValueCallback;

public final class WebBridgeCompatibilityCallback implements ValueCallback {
    public WebBridgeCompatibilityCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Casts to String first, so any other value type throws ClassCastException.
        WebWithTitleActivity.onBridgeCompatibilityResult((String) obj);
    }

    public WebBridgeCompatibilityCallback(int i) {
    }
}
