/*
 * WebView value callback that forwards each received string to logGetImgResult in
 * H5Activity$uploadImage$1.
 */
package com.evtaza.jac.driver.modules.web;

import android.webkit.ValueCallback;

public final class H5UploadImageCallback implements ValueCallback {
    public H5UploadImageCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Non-String values throw ClassCastException, and null is passed on.
        H5Activity$uploadImage$1.logGetImgResult((String) obj);
    }

    public H5UploadImageCallback(int i) {
    }
}
