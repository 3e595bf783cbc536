/*
 * Window-insets listener that hands the view and insets to
 * HCWebViewActivity.applyNavigationBarPadding, then returns that same insets object unchanged to
 * its caller.
 */
package com.belbemex.websdk;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

  public final class WebViewPaddingInsetsListener
    implements OnApplyWindowInsetsListener
  {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View paramView, WindowInsetsCompat paramWindowInsetsCompat)
    {
      HCWebViewActivity.applyNavigationBarPadding(paramView, paramWindowInsetsCompat);
      return paramWindowInsetsCompat;
    }
  }
