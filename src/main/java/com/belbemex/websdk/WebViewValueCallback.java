/*
 * A WebView ValueCallback that forwards each string value it receives to
 * HCWebViewActivity.onBridgeInjected.
 */
package com.belbemex.websdk;

import android.webkit.ValueCallback;

  public final class WebViewValueCallback
    implements ValueCallback<String>
  {
    @Override
    public final void onReceiveValue(String paramString)
    {
      HCWebViewActivity.onBridgeInjected(paramString);
    }
  }
