/*
 * WebView value callback that forwards each received string to
 * WebWithTitleActivity.onBridgeAvailabilityResult.
 */
package com.evtaza.jac.driver.modules.web;

import android.webkit.ValueCallback;

public final class WebBridgeAvailabilityCallback implements ValueCallback {
    public WebBridgeAvailabilityCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Casts to String first, so any other value type throws ClassCastException.
        WebWithTitleActivity.onBridgeAvailabilityResult((String) obj);
    }

    public WebBridgeAvailabilityCallback(int i) {
    }
}
