/*
 * WebView value callback that passes each received string to
 * StoreMallFragment.PointsStoreFragment.onPointsStoreBridgeRequested.
 */
package com.evtaza.jac.driver.modules.store.fragment;

import android.webkit.ValueCallback;

public final class PointsStoreFragmentCallback implements ValueCallback {
    public PointsStoreFragmentCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // A value that is not a String throws ClassCastException here.
        StoreMallFragment.PointsStoreFragment.onPointsStoreBridgeRequested((String) obj);
    }

    public PointsStoreFragmentCallback(int i) {
    }
}
