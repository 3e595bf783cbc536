/*
 * Verifies TLS hostnames by first passing hostname and session to
 * OkHttpClientInit.onHostnameVerify, then returning whatever HttpsURLConnection's default hostname
 * verifier decides; neither constructor keeps state.
 */
package com.evtaza.jac.driver.pki;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 主机名校验器，由平台默认的主机名校验器判定
 */
public final class PlatformHostnameVerifier implements HostnameVerifier {
    public PlatformHostnameVerifier() {}

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        OkHttpClientInit.onHostnameVerify(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    // 参数未使用
    public PlatformHostnameVerifier(int mode) {}
}
