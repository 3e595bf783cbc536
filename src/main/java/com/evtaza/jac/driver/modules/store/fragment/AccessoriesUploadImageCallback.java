/*
 * WebView value callback that passes each received string to logImgResult in
 * StoreMallFragment$AccessoriesStoreFragment$uploadImage$1.
 */
package com.evtaza.jac.driver.modules.store.fragment;

import android.webkit.ValueCallback;

public final class AccessoriesUploadImageCallback implements ValueCallback {
    public AccessoriesUploadImageCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Non-String values throw ClassCastException at the cast, while null reaches logImgResult.
        StoreMallFragment$AccessoriesStoreFragment$uploadImage$1.logImgResult((String) obj);
    }

    public AccessoriesUploadImageCallback(int i) {
    }
}
