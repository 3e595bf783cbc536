/*
 * Adds fixed client-description headers, plus the login token and remote-control token when
 * non-empty, to a copy of each outgoing request and passes that copy down the OkHttp chain.
 */
package com.evtaza.jac.driver.pki;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evtaza.jac.driver.common.UserCommon;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ServiceInterceptor implements Interceptor {
    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String token = UserCommon.getToken();
        //创建请求
        Request.Builder builder = originalRequest.newBuilder();
        // addHeader appends, so a header already on the original request ends up present twice
        // rather than replaced.
        builder.addHeader("deviceType", "0");
        builder.addHeader("version",String.valueOf(173));
        builder.addHeader("versionType","1");
        builder.addHeader("appType","1");
        builder.addHeader("deviceModel",Build.MODEL);
        builder.addHeader("osName",  "Android " + Build.VERSION.RELEASE);
        builder.addHeader("Source-Type", "android");
        builder.addHeader("Point-Version", "1.0");
        //添加头部
        if(!TextUtils.isEmpty(token)){
            builder.addHeader("token",token);
        }
        // remote control token
        if(!TextUtils.isEmpty(UserCommon.getRemoteToken())){
            // The remote token is read again here, so the header carries whatever getRemoteToken
            // returns on this second call.
            builder.addHeader("remoteToken",UserCommon.getRemoteToken());
        }
        Request request = builder.build();
        return chain.proceed(request);
    }
}
