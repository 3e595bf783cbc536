// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// the content URIs of the SDK's provider (authority "<package>.CdpDataContentProvider").
package com.tencent.cdp.data;

import android.net.Uri;

public class DbParams {
    public static volatile DbParams instance;

    public final Uri eventsUri;
    public final Uri sessionIntervalTimeUri;
    public final Uri autoTrackEventTypeUri;

    private DbParams(String packageName) {
        Uri base = Uri.parse("content://" + packageName + ".CdpDataContentProvider");
        eventsUri = Uri.withAppendedPath(base, "events");
        sessionIntervalTimeUri = Uri.withAppendedPath(base, "session_interval_time");
        autoTrackEventTypeUri = Uri.withAppendedPath(base, "auto_track_event_type");
    }

    public static synchronized DbParams getInstance(String packageName) {
        if (instance == null) {
            instance = new DbParams(packageName);
        }
        return instance;
    }
}
