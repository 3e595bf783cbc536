// Stand-in for the GM-TLS fork of OkHttp (okhttp3.gm): the member the app calls. Plain TLS
// instead of GM-TLS; host names are checked by the real OkHttp 4.12.0 verifier.
package okhttp3.gm;

import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public final class GmOkHttpClient {
    private GmOkHttpClient() {
    }

    /**
     * The client's host name check: whether the session's peer certificate is valid for hostname.
     */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
