/*
 * Window-insets listener that hands each inset dispatch, with its view and insets, to
 * PrivacyLocalImageActivity.applyStatusBarPadding.
 */
package com.evtaza.jac.driver.modules.login.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PrivacyLocalImageInsetsListener implements OnApplyWindowInsetsListener {
    public PrivacyLocalImageInsetsListener() {
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Whatever applyStatusBarPadding returns is the insets value this listener reports back to
        // the dispatching framework code.
        return PrivacyLocalImageActivity.applyStatusBarPadding(view, windowInsetsCompat);
    }

    public PrivacyLocalImageInsetsListener(int i) {
    }
}
