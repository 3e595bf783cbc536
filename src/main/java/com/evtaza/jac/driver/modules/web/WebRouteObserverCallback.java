/*
 * WebView value callback that passes each received string to
 * WebWithTitleActivity.onRouteObserverResult.
 */
package com.evtaza.jac.driver.modules.web;

import android.webkit.ValueCallback;

public final class WebRouteObserverCallback implements ValueCallback {
    public WebRouteObserverCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Non-String values throw ClassCastException here.
        WebWithTitleActivity.onRouteObserverResult((String) obj);
    }

    public WebRouteObserverCallback(int i) {
    }
}
