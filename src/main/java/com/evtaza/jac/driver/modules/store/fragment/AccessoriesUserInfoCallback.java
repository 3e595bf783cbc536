/*
 * WebView value callback that forwards each received string to logUserInfo on the WebAppInterface
 * nested in StoreMallFragment.AccessoriesStoreFragment.
 */
package com.evtaza.jac.driver.modules.store.fragment;

import android.webkit.ValueCallback;

public final class AccessoriesUserInfoCallback implements ValueCallback {
    public AccessoriesUserInfoCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Casts to String before the call, so other value types throw ClassCastException.
        StoreMallFragment.AccessoriesStoreFragment.WebAppInterface.logUserInfo((String) obj);
    }

    public AccessoriesUserInfoCallback(int i) {
    }
}
