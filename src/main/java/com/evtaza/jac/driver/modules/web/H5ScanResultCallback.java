/*
 * WebView value callback that passes each received string to H5Activity.scanResultCallback.
 */
package com.evtaza.jac.driver.modules.web;

import android.webkit.ValueCallback;

public final class H5ScanResultCallback implements ValueCallback {
    public H5ScanResultCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The cast to String happens first, so wrong types never reach the activity.
        H5Activity.scanResultCallback((String) obj);
    }

    public H5ScanResultCallback(int i) {
    }
}
