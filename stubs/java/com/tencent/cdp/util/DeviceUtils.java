// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// the device and app description written into each event.
package com.tencent.cdp.util;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("os", "Android");
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        try {
            info.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            info.put("app_version", "");
        }
        return info;
    }
}
