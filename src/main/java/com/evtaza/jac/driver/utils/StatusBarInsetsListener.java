/*
 * Window-insets listener that delegates every inset dispatch to StatusBarUtil.applyWindowInsets
 * and returns that call's result unchanged as the view's insets result; the int constructor
 * ignores its argument.
 */
package com.evtaza.jac.driver.utils;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** 将窗口Insets交由StatusBarUtil处理 **/
public final class StatusBarInsetsListener implements OnApplyWindowInsetsListener {
    public StatusBarInsetsListener() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return StatusBarUtil.applyWindowInsets(view, insets);
    }

    public StatusBarInsetsListener(int i) {
    }
}
