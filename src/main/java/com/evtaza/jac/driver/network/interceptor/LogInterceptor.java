/*
 * Checks each OkHttp response for a JSON resultCode of 509. When it finds one, it clears the
 * stored user and posts a LoginActivity launch to the main thread, and it still returns the
 * response unchanged. describeRequest turns a request's headers and body into text and passes it
 * through maskSensitiveData, which hides credential-like values and 11-digit numbers starting
 * 13–19.
 */
package com.evtaza.jac.driver.network.interceptor;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.evtaza.jac.driver.common.UserCommon;
import com.evtaza.jac.driver.modules.login.activity.LoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

public class LogInterceptor implements Interceptor {

    /**
     * Only its application context is used, to start the login screen.
     */
    public final Context context;

    public LogInterceptor (Context context) {
        this.context = context;
    }

    /**
     * Opens the login screen without clearing user data, unlike forceLogoutToLogin.
     */
    public static void launchLogin(LogInterceptor interceptor) {
        interceptor.launchLoginActivity();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // 执行请求并获取响应
        Response response = chain.proceed(request);

        // 拦截 resultCode 为 509 的响应
        if (isSessionExpired(response)) {
            forceLogoutToLogin();
        }

        return response;
    }

    public final String describeRequest(Request request) {
        if (request == null) {
            return "";
        }
        String requestContent = "" + request.headers().toString();
        RequestBody requestBody = request.body();
        if (requestBody == null) {
            // Without a body, the masked request.toString() is returned instead of the header
            // text.
            return maskSensitiveData(request.toString());
        }
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            requestContent = requestContent + buffer.readString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            // If writing the body fails, only the header text is masked and returned.
            e.printStackTrace();
        }
        return maskSensitiveData(requestContent);
    }

    public final void forceLogoutToLogin() {
        UserCommon.clear();
        // UserCommon is cleared first, on the calling thread; only the launch is posted to the
        // main looper, so each 509 response queues its own launch.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                launchLoginActivity();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * 检查是否 session 过期（509）
     *
     * @param response 请求返回的 Response
     * @return true 表示 session 过期（需跳转登录）
     */
    public final boolean isSessionExpired(Response response) {
        try {
            // peekBody copies at most 8192 bytes without consuming the body. A longer or non-JSON
            // body fails to parse and gives false, and a missing resultCode reads as 0.
            int resultCode = new JSONObject(response.peekBody(8192L).string()).optInt("resultCode");
            return resultCode == 509;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final String maskSensitiveData(String content) {
        if (content == null || content.isEmpty()) {
            return content;
        }
        // Keeps the key and separator, and masks the value: "password":"abc" becomes
        // "password":"***", and Authorization: Bearer abc becomes Authorization: ***.
        String masked = content.replaceAll(
                "(?i)(\"?(?:authorization|cookie|set-cookie|password|pwd|phone|mobile|idCard|id_card|cardNo|userName|username|nickName|nickname|realName|name)\"?\\s*[:=]\\s*\"?)((?:bearer[ \\t]+)?[^,\"\\]\\s&\\n}]+)",
                "$1***");
        // Handles the same keys in URL-encoded JSON: phone%22:%22abc%22 becomes
        // phone%22:%22***%22, with the value ending at the next %.
        masked = masked.replaceAll(
                "(?i)((?:authorization|cookie|set-cookie|password|pwd|phone|mobile|idCard|id_card|cardNo|userName|username|nickName|nickname|realName|name)%22\\s*:\\s*%22)([^%]+)",
                "$1***");
        // Masks a standalone 11-digit run starting 13–19 as a whole: tel 13812345678 becomes tel
        // ***, while a 12-digit run is left alone.
        return masked.replaceAll("(?<!\\d)1[3-9]\\d{9}(?!\\d)", "***");
    }

    /**
     * 跳转到登录页
     */
    public final void launchLoginActivity() {
        Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK：从非 Activity Context（如 ApplicationContext）启动必须加
        // FLAG_ACTIVITY_CLEAR_TASK：清空当前任务栈中已有的页面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.getApplicationContext().startActivity(intent);
    }
}
