/*
 * Wraps the QDAnalyticsSDK singleton for behaviour tracking: initCdp configures and starts it, and
 * the other static methods turn strings or maps into JSONObject payloads for that same singleton.
 * initCdp works in a fixed order: read the app key, build options and add auto-tracking, set the
 * device ID, call init, and only then register the tenant and app-name common properties. JSON
 * errors are logged and swallowed, so the payload built up to that point is still used.
 */
package com.evtaza.jac.driver.network.cdp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtaza.jac.driver.common.UrlCommon;
import com.evtaza.jac.driver.utils.ConfigUtils;
import com.evtaza.jac.driver.utils.KeyValueUtils;
import com.evtaza.jac.driver.utils.LogUtils;
import com.tencent.cdp.CdpConfigOptions;
import com.tencent.cdp.QDAnalyticsSDK;
import com.tencent.cdp.autotrack.AutoTrackEventType;
import com.tencent.cdp.encrypt.EncryptType;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CDP 埋点工具类。
 *
 * <p>提供 SDK 初始化、公共属性注册、设备 ID 设置、账号清空、按钮点击埋点等能力，
 * 所有方法均为静态方法。</p>
 */
public class CDPDottingUtil {

    /** 日志标签。 */
    public static final String TAG = "CDPDottingUtil";

    /** CDP 事件上报接入地址。 */
    public static final String SERVER_URL = UrlCommon.atServer("https://cdp.vendor.example/events/api/trace");

    /**
     * 设置设备唯一标识，用于用户关联。
     */
    public static void setDeviceIdentifier(String deviceId) {
        QDAnalyticsSDK.getInstance().setDeviceId(deviceId);
    }

    /**
     * 初始化 CDP SDK 并配置自动采集、加密上报。
     */
    public static void initCdp(Context context) {
        String encryptKey = KeyValueUtils.getAppKey();
        // A null or empty key returns before anything is configured, so the SDK is not initialised
        // in this run and neither common property is registered.
        if (TextUtils.isEmpty(encryptKey)) {
            LogUtils.d(TAG, "skip initCDP: encryption key library missing or appKey empty");
            return;
        }
        CdpConfigOptions options = buildConfigOptions();

        // 自动采集与加密上报
        options.enableAutoTrackEventType(AutoTrackEventType.APP_CLICK);
        options.enableAutoTrackEventType(AutoTrackEventType.APP_START);
        options.enableAutoTrackEventType(AutoTrackEventType.APP_PAGE_VIEW);
        options.enableAutoTrackEventType(AutoTrackEventType.APP_END);
        options.enableAutoTrackEventType(AutoTrackEventType.APP_PAGE_CLOSE);
        options.enableGZIP(true);
        options.setHttpEncryptType(EncryptType.TYPE_BASE64_AES);

        // 设置设备唯一标识
        setDeviceIdentifier(ConfigUtils.getDeviceId(context));
        // init receives the key checked above and the options built above. The device ID was
        // already set on the singleton from ConfigUtils, which is the same value getChannelConfig
        // returns.
        QDAnalyticsSDK sdk = QDAnalyticsSDK.getInstance();
        sdk.init(context, encryptKey, options);

        // 注册公共属性
        registerCommonProperty(CdpConstant.TENANT_ID_KEY, CdpConstant.TENANT_ID_VALUE);
        registerCommonProperty(CdpConstant.APPLY_NAME_KEY, CdpConstant.APPLY_NAME_VALUE);
    }

    /**
     * 注册公共属性：事件上报时自动携带该字段。
     */
    public static void registerCommonProperty(String property, String metadata) {
        // put throws JSONException here only for a null property name; the error is logged and an
        // empty object is registered anyway. A null metadata removes the key rather than storing
        // null, so that property ends up absent.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(property, metadata);
        } catch (JSONException e) {
            LogUtils.d(TAG, e.getMessage());
        }

        QDAnalyticsSDK.getInstance().registerCommonProperties(jsonObject);
    }

    /**
     * 获取设备 ID。
     */
    public static String getChannelConfig(Context context) {
        return ConfigUtils.getDeviceId(context);
    }

    /**
     * 构建 CDP 配置对象：调试日志、服务地址、批量策略、Session、Fragment 采集等。
     */
    @NonNull
    public static CdpConfigOptions buildConfigOptions() {
        CdpConfigOptions options = new CdpConfigOptions();
        options.enableLog(true);
        options.setServerUrl(SERVER_URL);
        options.setFlushInterval(5000);
        options.setFlushBulkSize(50);
        options.setSendBulkSize(50);
        // 16 * 1024 * 1024 evaluates to 16,777,216, held as a long because of the L suffix.
        // Logging is switched on for every configuration this method builds.
        options.setMaxCacheSize(16 * 1024 * 1024L);
        options.setSessionIntervalTime(30000);
        options.enableAutoTrackFragment();
        return options;
    }

    /** 清空账号信息。 */
    public static void clearAccount() {
        JSONObject account = new JSONObject();
        QDAnalyticsSDK.getInstance().setAccount(account);
    }

    /**
     * 构造按钮点击事件的扩展属性。
     *
     * @param pageColumn    写入 title 字段
     * @param componentName 写入 button 字段
     * @param buttonName    写入 click_position 字段
     */
    public static JSONObject buildClickParams(String pageColumn, String componentName, String buttonName) {
        // A null argument leaves its field out of the result, because org.json put with a null
        // value removes the key instead of storing null.
        JSONObject data = new JSONObject();
        try {
            data.put(CdpConstant.TITLE, pageColumn);
            data.put(CdpConstant.BUTTON, componentName);
            data.put(CdpConstant.CLICK_POSITION, buttonName);
        } catch (JSONException e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return data;
    }

    /**
     * 给 View 绑定埋点自定义属性（事件 ID、事件名、标题、按钮、页面栏目、积分信息）。
     */
    public static void bindViewProperties(View view, String eventType, String eventName, String componentName, String methodName,
                                          String api, String interfaceName) {
        // The parameter names do not match the keys: eventType goes to title, eventName to button,
        // componentName to page_column, methodName to points_category, api to points and
        // interfaceName to points_id. event_id and event_name always get the fixed click_button
        // pair.
        JSONObject properties = new JSONObject();
        try {
            properties.put(CdpConstant.EVENT_ID, CdpConstant.CLICK_BUTTON_EVENT);
            properties.put(CdpConstant.EVENT_NAME, CdpConstant.KEY_BUTTON_CLICK);
            properties.put(CdpConstant.TITLE, eventType);
            properties.put(CdpConstant.BUTTON, eventName);
            properties.put(CdpConstant.PAGE_COLUMN, componentName);
            properties.put(CdpConstant.POINTS_CATEGORY, methodName);

            properties.put(CdpConstant.POINTS, api);
            properties.put(CdpConstant.POINTS_ID, interfaceName);

        } catch (JSONException e) {
            LogUtils.d(TAG, e.getMessage());
        }

        QDAnalyticsSDK.getInstance().setViewProperties(view, properties);
    }

    /** 空实现的预留方法。*/
    public static void reservedNoOp() {
    }

    /**
     * 上报自定义事件。
     *
     * @param eventName 事件名称
     * @param properties 事件属性
     */
    public static void trackEvent(String eventName, Map<String, Object> properties) {
        JSONObject jsonObject = new JSONObject();
        // properties must not be null, since entrySet is called on it directly. Each entry is put
        // on its own, so an entry org.json rejects, such as a NaN or infinite double, is logged
        // and skipped while the others are still tracked. An entry with a null value leaves its
        // key absent.
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                LogUtils.d(TAG, e.getMessage());
            }
        }

        QDAnalyticsSDK.getInstance().track(eventName, jsonObject);
    }

    /** 空实现的预留方法（第二个）。*/
    public static void reservedNoOpTwo() {
    }
}
