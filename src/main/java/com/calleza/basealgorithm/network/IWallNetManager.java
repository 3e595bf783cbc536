/*
 * Sends a binary POST body over HTTP or HTTPS and hands back the open connection for the caller to
 * read. Both methods follow the same path: open an instrumented connection, set timeouts and the
 * caller's headers, sign the body with an HMAC, write the body, then return. The HTTPS variant
 * also applies the SSLContext stored earlier through IWallCerUtil.initSSlConext, so that call must
 * come first for a custom certificate to take effect. On any exception the connection is
 * disconnected and null is returned, so callers must check for null.
 */
package com.calleza.basealgorithm.network;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.calleza.basealgorithm.algorithm.util.HMACUtil;
import com.calleza.basealgorithm.database.IWallMemoryCaches;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * 调用此类实现http与https请求功能
 */
@NBSInstrumented
public class IWallNetManager {

    /**
     * http网络请求，POST请求
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static HttpURLConnection http(String url, Map<String, String> headers, byte[] request, String token, String hmacKey){
        OutputStream outputStream = null;
        HttpURLConnection urlConnection =null;
        try {
            URL url_http = new URL(url);
            // The connection is wrapped by NBSInstrumentation before use; for a non-HTTP scheme
            // the cast throws, and the exception is handled by the catch below.
            urlConnection = (HttpURLConnection) NBSInstrumentation.openConnection(url_http.openConnection());
            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(5000);//连接的超时时间
            urlConnection.setReadTimeout(8000);//读取的超时时间
            // Caller headers go first, so the AccessKey, Authorization, Content-Type and
            // Connection values set afterwards replace any caller header of the same name.
            if (headers!=null && headers.size()>0) {
                for (String key : headers.keySet()) {
                    urlConnection.setRequestProperty(key, headers.get(key));
                }
            }
            // The HMAC key arrives Base64-encoded without line wraps and is decoded here; the tag
            // covers exactly the bytes written below, so the body must not change between signing
            // and writing.
            byte[] auth = HMACUtil.INSTANCE.encodeHmac(request, Base64.decode(hmacKey, Base64.NO_WRAP));
            urlConnection.setRequestProperty("AccessKey", token);
            urlConnection.setRequestProperty("Authorization", Base64.encodeToString(auth, Base64.NO_WRAP));
            urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
            urlConnection.setRequestProperty("Connection", "close");

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            // getOutputStream opens the connection, so every header and, for HTTPS, the socket
            // factory must already be set.
            outputStream = urlConnection.getOutputStream();

            outputStream.write(request);
            outputStream.flush();
            outputStream.close();
            // The response has not been read yet; the caller owns the connection and must read the
            // response and disconnect it.
            return urlConnection;
        } catch (Exception e) {
            e.printStackTrace();
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }finally {
            // Runs on both paths; on success the stream is already closed, and any IOException
            // from closing again is caught and logged.
            safeCloseOutputStream(outputStream);
        }
        // Reached only after an exception was caught.
        return null;
    }

    /**
     * https网络请求，POST请求
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static HttpsURLConnection https(String url, Map<String, String> headers, byte[] request, String token, String hmacKey){
        OutputStream outputStream = null;
        HttpsURLConnection urlConnection =null;
        try {
            URL url_http = new URL(url);
            urlConnection = (HttpsURLConnection) NBSInstrumentation.
                    openConnection(url_http.openConnection());
            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(5000);//连接的超时时间
            urlConnection.setReadTimeout(8000);//读取的超时时间

            if (headers!=null && headers.size()>0) {
                for (String key : headers.keySet()) {
                    urlConnection.setRequestProperty(key, headers.get(key));
                }
            }

            // Same signing and header order as in http above.
            byte[] auth = HMACUtil.INSTANCE.encodeHmac(request, Base64.decode(hmacKey, Base64.NO_WRAP));
            urlConnection.setRequestProperty("AccessKey", token);
            urlConnection.setRequestProperty("Authorization", Base64.encodeToString(auth, Base64.NO_WRAP));
            urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
            urlConnection.setRequestProperty("Connection", "close");

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            // Without a stored SSLContext the connection keeps the platform's default socket
            // factory.
            SSLContext sslContext = IWallMemoryCaches.Companion.getInstance().getSslContext();
            if (sslContext != null) {
                urlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
            }
            outputStream = urlConnection.getOutputStream();

            outputStream.write(request);
            outputStream.flush();
            outputStream.close();
            return urlConnection;
        }catch (Exception e){
            e.printStackTrace();
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }finally {
            safeCloseOutputStream(outputStream);
        }
        return null;
    }

    /**
     * 安全关闭输出流
     */
    private static void safeCloseOutputStream(@NonNull OutputStream outputStream) {
        // The stream is null when the exception happened before getOutputStream; close failures
        // are only logged so they never replace the method's return value.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
