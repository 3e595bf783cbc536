/*
 * Reacts to change notifications from the SDK's content provider and pushes the new value into the
 * SDK singleton. For the session-interval URI and the auto-track-type URI it re-reads the stored
 * value through DbAdapter's persistent data and hands it to QDAnalyticsSDK; other URIs are
 * ignored. DbParams.instance and DbAdapter must already be set up, otherwise the call only logs an
 * exception.
 */
package com.tencent.cdp.data;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cdp.LogUtil;
import com.tencent.cdp.QDAnalyticsSDK;

public class CdpDataContentObserver extends ContentObserver {
    public CdpDataContentObserver() {
        // Callbacks are delivered through a main-looper handler, so the SDK setters run on the
        // main thread.
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        try {
            DbParams params = DbParams.instance;
            if (params == null) {
                throw new IllegalStateException("The static method getInstance(String packageName) should be called before calling getInstance()");
            }
            if (params.sessionIntervalTimeUri.equals(uri)) {
                // Stays 0 when the query fails, returns no rows or the text is not a number, so
                // the SDK is then set to 0 rather than left unchanged.
                int intervalTime = 0;
                QDAnalyticsSDK sdk = QDAnalyticsSDK.getInstance();
                DbAdapter adapter = DbAdapter.getInstance();
                try {
                    String[] pullData;
                    pullData = adapter.persistentData.queryData(adapter.params.sessionIntervalTimeUri);
                    if (pullData != null && pullData.length > 0) {
                        // Only the first returned string is used; for example a result of
                        // {"45000"} sets the interval to 45000.
                        intervalTime = Integer.parseInt(pullData[0]);
                    }
                } catch (Exception ex) {
                    LogUtil.printStackTrace(ex);
                }
                sdk.setSessionIntervalTime(intervalTime);
            } else {
                params = DbParams.instance;
                if (params == null) {
                    throw new IllegalStateException("The static method getInstance(String packageName) should be called before calling getInstance()");
                }
                if (params.autoTrackEventTypeUri.equals(uri)) {
                    // Same fallback as the interval: a failed or empty read sets the auto-track
                    // type to 0.
                    int autoType = 0;
                    QDAnalyticsSDK sdk = QDAnalyticsSDK.getInstance();
                    DbAdapter adapter = DbAdapter.getInstance();
                    try {
                        String[] pullData;
                        pullData = adapter.persistentData.queryData(adapter.params.autoTrackEventTypeUri);
                        if (pullData != null && pullData.length > 0) {
                            autoType = Integer.parseInt(pullData[0]);
                        }
                    } catch (Exception ex) {
                        LogUtil.printStackTrace(ex);
                    }
                    sdk.setAutoTrackEventType(autoType);
                }
            }
        } catch (Exception e) {
            // This outer catch also swallows the IllegalStateException thrown above, so a missing
            // DbParams only shows up in the log.
            LogUtil.printStackTrace(e);
        }
    }
}
