package com.evtaza.jac.driver.modules.web

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient

/**
 * WebView 销毁时使用的空 WebViewClient
 */
@NBSInstrumented
class DestroyWebViewClient : NBSWebViewClient()
