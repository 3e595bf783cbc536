/*
 * Hostname verifier that hands every check to GmOkHttpClient.verifyHostname and returns its answer
 * unchanged.
 */
package app.tls;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.gm.GmOkHttpClient;

public final class GmHostnameVerifier implements HostnameVerifier {
    public GmHostnameVerifier() {}

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return GmOkHttpClient.verifyHostname(hostname, session);
    }

    /**
     * Ignores its int argument and behaves like the no-argument constructor.
     */
    public GmHostnameVerifier(int i) {}
}
