/*
 * WebView value callback that sends each received string to
 * StoreMallFragment.AccessoriesStoreFragment.forwardScanResult.
 */
package com.evtaza.jac.driver.modules.store.fragment;

import android.webkit.ValueCallback;

public final class AccessoriesScanResultCallback implements ValueCallback {
    public AccessoriesScanResultCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The value is cast to String. Null passes through, and other types throw
        // ClassCastException.
        StoreMallFragment.AccessoriesStoreFragment.forwardScanResult((String) obj);
    }

    public AccessoriesScanResultCallback(int i) {
    }
}
