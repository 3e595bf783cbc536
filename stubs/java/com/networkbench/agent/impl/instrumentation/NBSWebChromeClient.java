// Stand-in for the Tingyun APM agent: the JS monitor hook the app calls from
// WebChromeClient.onProgressChanged. Monitoring is not rebuilt: it injects nothing.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;

public final class NBSWebChromeClient {
    private NBSWebChromeClient() {
    }

    public static void initJSMonitor(WebView webView, int progress) {
    }
}
