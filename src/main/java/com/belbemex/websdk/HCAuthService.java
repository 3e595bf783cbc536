package com.belbemex.websdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Single sign-on of the ETC service: exchanges the user's mobile number and the order channel, with the
 * client credentials set in HCSDKConfig, for the service token that the ETC page takes. The answer is
 * handed back on the main thread.
 */
public final class HCAuthService {

    /** The SSO login path under HCSDKConfig's SSO address. */
    static final String LOGIN_PATH = "/sso/api/mobile/login";

    public interface LoginCallback {
        /** token is null when the login failed; error then says why. */
        void onResult(String token, String error);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HCAuthService() {
    }

    public static void login(String mobile, String channel, LoginCallback callback) {
        if (mobile == null || mobile.isEmpty()) {
            MAIN.post(() -> callback.onResult(null, "手机号为空"));
            return;
        }
        HCSDKConfig config = HCSDKConfig.getInstance();
        new Thread(() -> {
            String token = null;
            String error = null;
            try {
                JSONObject body = new JSONObject();
                body.put("clientId", config.getClientId());
                body.put("clientSecret", config.getClientSecret());
                body.put("mobile", mobile);
                body.put("channel", channel == null ? "" : channel);
                Request request = new Request.Builder()
                        .url(config.getSsoUrl() + LOGIN_PATH)
                        .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                        .build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        error = "HTTP " + response.code();
                    } else {
                        JSONObject reply = new JSONObject(text);
                        if (reply.optInt("code", -1) == 200) {
                            JSONObject data = reply.optJSONObject("data");
                            token = data == null ? null : data.optString("token", null);
                            if (token == null || token.isEmpty()) error = "未返回令牌";
                        } else {
                            error = reply.optString("msg", "登录失败");
                        }
                    }
                }
            } catch (Exception e) {
                error = e.getMessage();
            }
            String finalToken = token;
            String finalError = error;
            MAIN.post(() -> callback.onResult(finalToken, finalError));
        }, "HCAuthService").start();
    }
}
