// Stand-in for the Tingyun APM agent: the WebViewClient base the agent's plugin put under the
// app's web clients. Monitoring is not rebuilt: it is a plain android.webkit.WebViewClient.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
    public NBSWebViewClient() {
    }
}
