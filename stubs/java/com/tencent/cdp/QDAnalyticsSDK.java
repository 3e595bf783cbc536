// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// the SDK's entry. init takes the options; track assembles an event (with the device id, account
// and common properties) and stores it in the SDK's events table through its content provider.
// Upload to the CDP server is not rebuilt: stored events are not sent.
package com.tencent.cdp;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import com.tencent.cdp.core.ContextManager;
import com.tencent.cdp.core.event.InputData;
import com.tencent.cdp.core.event.TrackEvent;
import com.tencent.cdp.core.event.impl.TrackEventAssemble;
import com.tencent.cdp.data.DbAdapter;
import com.tencent.cdp.data.DbParams;
import com.tencent.cdp.data.persistent.PersistentLoader;
import com.tencent.cdp.plugin.property.PropertyManager;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class QDAnalyticsSDK {
    private static final String TAG = "QDAnalyticsSDK";
    private static final QDAnalyticsSDK INSTANCE = new QDAnalyticsSDK();

    private final PropertyManager propertyManager = new PropertyManager();
    private final Map<View, JSONObject> viewProperties = new WeakHashMap<>();
    private volatile ContextManager contextManager;
    private volatile TrackEventAssemble assemble;
    private volatile CdpConfigOptions options;
    private volatile String appKey;
    private volatile String deviceId;
    private volatile JSONObject account = new JSONObject();
    private volatile int sessionIntervalTime = 30000;
    private volatile int autoTrackEventType = 0;

    private QDAnalyticsSDK() {
    }

    public static QDAnalyticsSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appKey, CdpConfigOptions options) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appKey = appKey;
        this.options = options;
        LogUtil.setEnableLog(options.logEnabled);
        this.sessionIntervalTime = options.sessionIntervalTime;
        this.autoTrackEventType = options.autoTrackEventType;
        this.contextManager = new ContextManager(app, propertyManager);
        this.assemble = new TrackEventAssemble(contextManager);
        DbParams.getInstance(app.getPackageName());
        PersistentLoader.instance.init(app);
        DbAdapter.init(contextManager);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAccount(JSONObject account) {
        this.account = account == null ? new JSONObject() : account;
    }

    public void registerCommonProperties(JSONObject properties) {
        propertyManager.registerCommonProperties(properties);
    }

    public void setViewProperties(View view, JSONObject properties) {
        synchronized (viewProperties) {
            viewProperties.put(view, properties);
        }
    }

    public void setSessionIntervalTime(int sessionIntervalTime) {
        this.sessionIntervalTime = sessionIntervalTime;
    }

    public void setAutoTrackEventType(int autoTrackEventType) {
        this.autoTrackEventType = autoTrackEventType;
    }

    public void track(String eventName, JSONObject properties) {
        ContextManager cm = contextManager;
        if (cm == null) {
            LogUtil.d(TAG, "track " + eventName + " before init, dropped");
            return;
        }
        try {
            InputData input = new InputData();
            input.eventType = EventType.TRACK;
            input.eventName = eventName;
            input.properties = properties;
            TrackEvent event = assemble.assemble(input);
            JSONObject json = event.toJSONObject();
            json.put("distinct_id", deviceId == null ? "" : deviceId);
            json.put("account", account);
            String data = json.toString();
            ContentValues values = new ContentValues();
            values.put("data", data + "\t" + data.hashCode());
            values.put("created_at", event.time);
            cm.getContext().getContentResolver().insert(DbParams.instance.eventsUri, values);
            LogUtil.d(TAG, "track " + data);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }
}
