/*
 * WebView value callback that forwards each received string to logUploadResult in
 * WebWithTitleActivity$uploadImage$1.
 */
package com.evtaza.jac.driver.modules.web;

import android.webkit.ValueCallback;

public final class WebTitleUploadImageCallback implements ValueCallback {
    public WebTitleUploadImageCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // A non-String value throws ClassCastException.
        WebWithTitleActivity$uploadImage$1.logUploadResult((String) obj);
    }

    public WebTitleUploadImageCallback(int i) {
    }
}
