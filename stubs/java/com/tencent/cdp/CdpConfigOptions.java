// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// the options the app hands to QDAnalyticsSDK.init.
package com.tencent.cdp;

import com.tencent.cdp.autotrack.AutoTrackEventType;
import com.tencent.cdp.encrypt.EncryptType;

public class CdpConfigOptions {
    String serverUrl;
    boolean logEnabled;
    boolean gzip;
    EncryptType encryptType;
    int autoTrackEventType;
    boolean autoTrackFragment;
    int flushInterval;
    int flushBulkSize;
    int sendBulkSize;
    long maxCacheSize;
    int sessionIntervalTime = 30000;

    public CdpConfigOptions() {
    }

    public CdpConfigOptions setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public CdpConfigOptions enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }

    public CdpConfigOptions enableGZIP(boolean enable) {
        this.gzip = enable;
        return this;
    }

    public CdpConfigOptions setHttpEncryptType(EncryptType type) {
        this.encryptType = type;
        return this;
    }

    public CdpConfigOptions enableAutoTrackEventType(AutoTrackEventType type) {
        this.autoTrackEventType |= type.getEventValue();
        return this;
    }

    public CdpConfigOptions enableAutoTrackFragment() {
        this.autoTrackFragment = true;
        return this;
    }

    public CdpConfigOptions setFlushInterval(int flushInterval) {
        this.flushInterval = flushInterval;
        return this;
    }

    public CdpConfigOptions setFlushBulkSize(int flushBulkSize) {
        this.flushBulkSize = flushBulkSize;
        return this;
    }

    public CdpConfigOptions setSendBulkSize(int sendBulkSize) {
        this.sendBulkSize = sendBulkSize;
        return this;
    }

    public CdpConfigOptions setMaxCacheSize(long maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
        return this;
    }

    public CdpConfigOptions setSessionIntervalTime(int sessionIntervalTime) {
        this.sessionIntervalTime = sessionIntervalTime;
        return this;
    }
}
