/*
 * WebView value callback that forwards each received string to H5Activity.logMonitorResult.
 */
package com.evtaza.jac.driver.modules.web;

import android.webkit.ValueCallback;

public final class H5MonitorResultCallback implements ValueCallback {
    public H5MonitorResultCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Other value types throw ClassCastException at the cast.
        H5Activity.logMonitorResult((String) obj);
    }

    public H5MonitorResultCallback(int i) {
    }
}
