/*
 * Runs device enrollment against the control server as a chain of three JSON POSTs: pki/register,
 * then pki/apply, then pki/confirm, each started only after the previous one succeeds. All three
 * requests carry the identifier from buildDeviceFingerprint. Confirm stores the returned
 * certificates and keys through UserCommon and turns them into an SM2 key pair. Every step reports
 * back through notifyNetworkResult, and the RegisterCallback entry points adapt that to a plain
 * success flag. Results arrive on OkHttp or UI threads, not on the caller's thread.
 */
package com.evtaza.jac.driver.pki;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtaza.jac.driver.common.UrlCommon;
import com.evtaza.jac.driver.common.UserCommon;
import com.evtaza.jac.driver.pki.sm.SM2Tool;
import com.evtaza.jac.driver.utils.GsonUtils;
import com.evtaza.jac.driver.utils.SPUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PkiUtils {
    public static final String TAG = "PkiUtils";

    /**
     * Receives only the outcome; the key pair is dropped by the adapters that call it.
     */
    public interface RegisterCallback {
        void onResult(boolean success);
    }

    /**
     * keyPair is null in every failure call; on success it is whatever loadKeyPair returned for
     * the confirm data.
     */
    public interface NetworkRegisterCallback {
        void onNetworkResult(boolean success, SM2Tool.SM2KeyPair keyPair);
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile PkiUtils instance ;

    public Context appContext;

    /**
     * Keeps the application context rather than the passed one, so the long-lived singleton does
     * not hold an Activity.
     */
    public PkiUtils(Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static PkiUtils getInstance(Context appContext) {
        if (instance == null) {
            synchronized (PkiUtils.class) {
                if (instance == null) {
                    instance =new PkiUtils(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Uppercases only the first letter in the whole string, because the flag is never set back to
     * true; for example "  xiaomi note" becomes "  Xiaomi note". Null or empty input is returned
     * unchanged.
     */
    public static String capitalizeFirstLetter(String str) {
        // 处理空值或空字符串的情况
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] array = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        boolean capitalizeNext = true;
        for (char c : array) {
            if (capitalizeNext && Character.isLetter(c)) {
                // 若标志位为 true 且当前字符为字母，将其转换为大写并添加到结果中
                sb.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                // 否则直接将当前字符添加到结果中
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Avoids repeating the maker when the model already begins with it (case-sensitive):
     * manufacturer "Google" with model "Pixel 7" gives "Google Pixel 7", while model "Google
     * Pixel" alone gives "Google Pixel".
     */
    public static String deviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String deviceModel;
        if (model.startsWith(manufacturer)) {
            deviceModel = capitalizeFirstLetter(model);
        } else {
            deviceModel = capitalizeFirstLetter(manufacturer) + " " + model;
        }
        return deviceModel;
    }

    /**
     * Builds the device identifier from "HM" and the device's build properties.
     */
    public static String buildDeviceFingerprint(Context context) {
        StringBuilder serialBuilder = new StringBuilder("HM");

        // The order of these appends fixes the layout of the resulting string, and that string is
        // the identifier sent in all three requests; reordering or adding fields changes it.
        LengthModuloAppender.appendLengthModulo(Build.BOARD, 10, serialBuilder);
        LengthModuloAppender.appendLengthModulo(Build.BRAND, 10, serialBuilder);
        LengthModuloAppender.appendLengthModulo(Build.CPU_ABI, 10, serialBuilder);
        LengthModuloAppender.appendLengthModulo(Build.DEVICE, 10, serialBuilder);
        LengthModuloAppender.appendLengthModulo(Build.DISPLAY, 10, serialBuilder);
        LengthModuloAppender.appendLengthModulo(Build.HOST, 10, serialBuilder);
        LengthModuloAppender.appendLengthModulo(Build.ID, 10, serialBuilder);
        LengthModuloAppender.appendLengthModulo(Build.MANUFACTURER, 10, serialBuilder);
        LengthModuloAppender.appendLengthModulo(Build.MODEL, 10, serialBuilder);
        LengthModuloAppender.appendLengthModulo(Build.PRODUCT, 10, serialBuilder);
        LengthModuloAppender.appendLengthModulo(Build.TAGS, 10, serialBuilder);
        LengthModuloAppender.appendLengthModulo(Build.TYPE, 10, serialBuilder);

        // USER is appended inline as a single digit: "builder" has length 7 and adds "7", while a
        // length of 10 adds "0".
        serialBuilder.append(Build.USER.length() % 10);

        return serialBuilder.toString();
    }

    /**
     * Starts the full register, apply and confirm chain with no one to notify.
     */
    public void startRegister(Activity activity) {
        startRegisterWithCallback(activity, null);
    }

    /**
     * Forwards only the success flag; the key pair produced by confirm is not passed on.
     */
    public void startRegisterWithCallback(Activity activity, RegisterCallback callback) {
        registerDevice(activity, new NetworkRegisterCallback() {
            @Override
            public void onNetworkResult(boolean success, SM2Tool.SM2KeyPair keyPair) {
                if (success) {
                    notifyRegisterResult(callback, true);
                } else {
                    notifyRegisterResult(callback, false);
                }
            }
        });
    }

    /**
     * A null callback is allowed and simply skips notification, which the Default variants rely
     * on.
     */
    public final void notifyRegisterResult(RegisterCallback callback, boolean success) {
        if (callback != null) {
            callback.onResult(success);
        }
    }

    public final void notifyNetworkResult(NetworkRegisterCallback callback, boolean success, SM2Tool.SM2KeyPair keyPair) {
        if (callback != null) {
            callback.onNetworkResult(success, keyPair);
        }
    }

    /**
     * Step one of the chain. The activity is used only to hop to the UI thread when a response
     * arrives, so it stays referenced until the request finishes.
     */
    public void registerDevice(Activity activity, NetworkRegisterCallback callback){

        String url = UrlCommon.INSTANCE.getBaseUrlControl() + "pki/register";

        String fingerprint = buildDeviceFingerprint(appContext);

        // The fingerprint is passed twice, once as the first argument and once as the last; the
        // other constants are sent exactly as written.
        PKIRegisterBean pkiRegisterBean = new PKIRegisterBean(fingerprint, "2", 0, "", deviceModelName(), 3, buildDeviceFingerprint(appContext));

        String registerJson = GsonUtils.toJson(pkiRegisterBean);

        OkHttpClient okHttpClient = OkHttpClientInit.client;

        RequestBody body = RequestBody.create(registerJson, MediaType.get("application/json; charset=utf-8"));

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e(TAG, "PKI register request failed", e);
                notifyNetworkResult(callback, false, null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body can be read only once, so it is read before the status check so that
                // both branches can use it.
                String responseBody = readBody(response);
                if (!response.isSuccessful()) {
                    Log.e(TAG, "PKI register response failed: code=" + response.code()
                            + ", bodySummary=" + describeResponseJson(responseBody));
                    notifyNetworkResult(callback, false, null);
                    return;
                }
                // This flag is written for any HTTP success response, before the body is parsed or
                // judged.
                SPUtil.INSTANCE.putInt("initPKI",1);
                // Parsing and the business check run on the UI thread; a failure reported here
                // reaches the callback on that thread.
                activity.runOnUiThread(() -> {
                    try {
                        PKIRegisterResponse registerResponse = GsonUtils.fromJson(responseBody, PKIRegisterResponse.class);
                        if (isRegisterSuccess(registerResponse)) {
                            // Business success moves on to apply. The rest of the chain then
                            // reports from OkHttp's background threads.
                            applyCertificateNetwork(callback);
                        } else {
                            Log.e(TAG, "PKI register business failed: " + describeRegisterResponse(registerResponse));
                            notifyNetworkResult(callback, false, null);
                        }
                    }catch (Exception e){
                        Log.e(TAG, "Parse PKI register response failed", e);
                        notifyNetworkResult(callback, false, null);
                    }
                });
            }
        });
    }

    /**
     * Runs apply and confirm only, without registering, and notifies no one.
     */
    public void applyCertificateDefault() {
        applyCertificate(null);
    }

    /**
     * Adapts the network callback to a success flag; the key pair is discarded.
     */
    public void applyCertificate(RegisterCallback callback) {
        applyCertificateNetwork(new NetworkRegisterCallback() {
            @Override
            public void onNetworkResult(boolean success, SM2Tool.SM2KeyPair keyPair) {
                notifyRegisterResult(callback, success);
            }
        });
    }

    /**
     * Step two. Only the HTTP status is checked here; the response body is read but never parsed
     * into a business result.
     */
    public final void applyCertificateNetwork(NetworkRegisterCallback callback) {
        String url = UrlCommon.INSTANCE.getBaseUrlControl() + "pki/apply";

        String fingerprint = buildDeviceFingerprint(appContext);

        // The fingerprint is sent as a subject name "CN=<fingerprint>" and again in two other
        // positions. Confirm sends the same "CN=" value, so the two steps must build it the same
        // way.
        PKIApplyBean pkiApplyBean = new PKIApplyBean("CN=" + fingerprint, 20, buildDeviceFingerprint(appContext), 2, "0001", 3, buildDeviceFingerprint(appContext));

        String applyJson = GsonUtils.toJson(pkiApplyBean);

        OkHttpClient okHttpClient = OkHttpClientInit.client;

        RequestBody body = RequestBody.create(applyJson, MediaType.get("application/json; charset=utf-8"));

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e(TAG, "PKI apply request failed", e);
                notifyNetworkResult(callback, false, null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String responseBody = readBody(response);
                if (!response.isSuccessful()) {
                    Log.e(TAG, "PKI apply response failed: code=" + response.code()
                            + ", bodySummary=" + describeResponseJson(responseBody));
                    notifyNetworkResult(callback, false, null);
                    return;
                }
                Log.i(TAG, "PKI apply response success: code=" + response.code());
                // Confirm is started from the OkHttp callback thread, so it begins only after
                // apply has returned a 2xx status.
                confirmCertificateNetwork(callback);
            }
        });

    }

    /**
     * Runs only the confirm step, with no notification.
     */
    public void confirmCertificateDefault() {
        confirmCertificate(null);
    }

    /**
     * Adapts confirm to a success flag and drops the loaded key pair.
     */
    public void confirmCertificate(RegisterCallback callback) {
        confirmCertificateNetwork(new NetworkRegisterCallback() {
            @Override
            public void onNetworkResult(boolean success, SM2Tool.SM2KeyPair keyPair) {
                notifyRegisterResult(callback, success);
            }
        });
    }

    /**
     * Final step: on success it persists the five key fields and hands the loaded key pair to the
     * callback.
     */
    public final void confirmCertificateNetwork(NetworkRegisterCallback callback) {
        String url = UrlCommon.INSTANCE.getBaseUrlControl() + "pki/confirm";

        String fingerprint = buildDeviceFingerprint(appContext);

        PKIConfirmBean pkiConfirmBean = new PKIConfirmBean(1, buildDeviceFingerprint(appContext), "CN=" + fingerprint);

        String confirmJson = GsonUtils.toJson(pkiConfirmBean);

        OkHttpClient okHttpClient = OkHttpClientInit.client;

        RequestBody body = RequestBody.create(confirmJson, MediaType.get("application/json; charset=utf-8"));

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e(TAG, "PKI confirm request failed", e);
                notifyNetworkResult(callback, false, null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String responseBody = readBody(response);
                if (!response.isSuccessful()) {
                    // Unlike register and apply, the body summary is not logged for a failed
                    // confirm status.
                    Log.e(TAG, "PKI confirm response failed: code=" + response.code());
                    notifyNetworkResult(callback, false, null);
                    return;
                }
                try {
                    ConfirmPkiResponse confirmPkiResponse = GsonUtils.fromJson(responseBody, ConfirmPkiResponse.class);
                    Integer resultCode = confirmPkiResponse == null ? null : confirmPkiResponse.getResultCode();
                    Data data = confirmPkiResponse == null ? null : confirmPkiResponse.getData();
                    // Success needs resultCode exactly 200 and all five fields non-empty; 20210 or
                    // a status of 0, which register accepts, is not enough here.
                    if (resultCode != null && resultCode == 200 && hasAllKeyFields(data)) {
                        // Loading runs before anything is saved, so if it throws, the catch below
                        // reports failure and UserCommon keeps its previous values.
                        SM2Tool.SM2KeyPair keyPair = loadKeyPair(data);
                        UserCommon.saveEncert(data.getEncCert());
                        UserCommon.saveEncpriKey(data.getEncPriKey());
                        UserCommon.savePrivateKey(data.getPrivateKey());
                        UserCommon.savePublicKey(data.getPublicKey());
                        UserCommon.saveSigncert(data.getSignCert());
                        Log.i(TAG, "PKI confirm response success: resultCode=200, networkSignKeyReady=true");
                        notifyNetworkResult(callback, true, keyPair);
                    } else {
                        String message = confirmPkiResponse == null ? null : confirmPkiResponse.getMessage();
                        String traceId = confirmPkiResponse == null ? null : confirmPkiResponse.getTraceId();
                        Log.e(TAG, "PKI confirm business failed: resultCode=" + resultCode
                                + ", message=" + message
                                + ", traceId=" + traceId
                                + ", hasData=" + (data != null));
                        notifyNetworkResult(callback, false, null);
                    }
                } catch (Exception e) {
                    // Any parse error, or an exception thrown while loading or saving keys, ends
                    // in a single failure report with a null key pair.
                    Log.e(TAG, "Parse PKI confirm response failed", e);
                    notifyNetworkResult(callback, false, null);
                }
            }
        });
    }

    /**
     * A null data object or any null or empty field fails the check, so partial key material is
     * never stored.
     */
    public static boolean hasAllKeyFields(Data data) {
        return data != null
                && !TextUtils.isEmpty(data.getEncCert())
                && !TextUtils.isEmpty(data.getEncPriKey())
                && !TextUtils.isEmpty(data.getPrivateKey())
                && !TextUtils.isEmpty(data.getPublicKey())
                && !TextUtils.isEmpty(data.getSignCert());
    }

    /**
     * Prefers the raw hex form. When the private key is 64 hex characters and the public key is an
     * uncompressed 04-prefixed point, they are used directly. Otherwise the key pair is derived
     * from the sign certificate plus the trimmed private key.
     */
    public static SM2Tool.SM2KeyPair loadKeyPair(Data data) throws Exception {
        String privateKeyValue = data.getPrivateKey() == null ? "" : data.getPrivateKey().trim();
        String publicKeyValue = data.getPublicKey() == null ? "" : data.getPublicKey().trim();
        if (isPrivateKeyHex(privateKeyValue) && isUncompressedPublicKey(publicKeyValue)) {
            return new SM2Tool.SM2KeyPair(privateKeyValue, publicKeyValue);
        }
        return SM2PemKeyUtils.INSTANCE.loadKeyPair(data.getSignCert(), privateKeyValue);
    }

    /**
     * Rebuilds the key pair from what confirm saved, using the same two forms as loadKeyPair. It
     * returns null when no private key is stored, or when the hex form does not apply and no sign
     * certificate is stored.
     */
    public SM2Tool.SM2KeyPair loadStoredKeyPair() throws Exception {
        String privateKeyValue = UserCommon.getPrivateKey();
        String publicKeyValue = UserCommon.getPublicKey();
        if (TextUtils.isEmpty(privateKeyValue)) {
            return null;
        }
        privateKeyValue = privateKeyValue.trim();
        // A missing public key becomes "", which fails the hex check and forces the certificate
        // path.
        publicKeyValue = publicKeyValue == null ? "" : publicKeyValue.trim();
        if (isPrivateKeyHex(privateKeyValue) && isUncompressedPublicKey(publicKeyValue)) {
            return new SM2Tool.SM2KeyPair(privateKeyValue, publicKeyValue);
        }
        String signcert = UserCommon.getSigncert();
        if (TextUtils.isEmpty(signcert)) {
            return null;
        }
        return SM2PemKeyUtils.INSTANCE.loadKeyPair(signcert, privateKeyValue);
    }

    /**
     * Exactly 64 hex digits in either case, which is 32 bytes; surrounding whitespace fails, so
     * callers trim first.
     */
    public static boolean isPrivateKeyHex(String value) {
        return value != null && value.matches("(?i)^[0-9a-f]{64}$");
    }

    /**
     * The "04" prefix plus 128 hex digits, 130 characters in total, is the uncompressed point
     * form: a 32-byte X followed by a 32-byte Y.
     */
    public static boolean isUncompressedPublicKey(String value) {
        return value != null && value.matches("(?i)^04[0-9a-f]{128}$");
    }

    /**
     * A resultCode of 200 or 20210 wins first. Otherwise status 0 also counts, so resultCode 500
     * with status 0 returns true, while both values null returns false.
     */
    public static boolean isRegisterSuccess(PKIRegisterResponse response) {
        if (response == null) {
            return false;
        }
        Integer resultCode = response.getResultCode();
        if (resultCode != null && (resultCode == 200 || resultCode == 20210)) {
            return true;
        }
        Integer status = response.getStatus();
        return status != null && status == 0;
    }

    /**
     * Consumes the body, so a second call on the same response cannot return the text again; a
     * missing body yields "".
     */
    public static String readBody(Response response) throws IOException {
        return response.body() == null ? "" : response.body().string();
    }

    public static String describeRegisterResponse(PKIRegisterResponse response) {
        if (response == null) {
            return "null";
        }
        return "resultCode=" + response.getResultCode()
                + ", status=" + response.getStatus()
                + ", message=" + response.getMessage()
                + ", traceId=" + response.getTraceId();
    }

    /**
     * Reuses the register response shape to summarise any body for logging. A parse exception
     * gives "unparseable", and a null parse result gives "null".
     */
    public static String describeResponseJson(String responseBody) {
        try {
            return describeRegisterResponse(GsonUtils.fromJson(responseBody, PKIRegisterResponse.class));
        } catch (Exception e) {
            return "unparseable";
        }
    }

}
