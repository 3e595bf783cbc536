/*
 * Window-insets listener that passes the view and insets to
 * HCWebViewActivity.applyStatusBarPadding and returns the same insets object it received.
 */
package com.belbemex.websdk;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

  public final class WebViewInsetsListener
    implements OnApplyWindowInsetsListener
  {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View paramView, WindowInsetsCompat paramWindowInsetsCompat)
    {
      HCWebViewActivity.applyStatusBarPadding(paramView, paramWindowInsetsCompat);
      return paramWindowInsetsCompat;
    }
  }
