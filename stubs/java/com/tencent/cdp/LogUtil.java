// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// the SDK's logcat output, on only when the options enable it.
package com.tencent.cdp;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "CDP";
    private static volatile boolean enabled = false;

    private LogUtil() {
    }

    public static void setEnableLog(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message, Throwable throwable) {
        if (enabled) {
            Log.i(tag, message, throwable);
        }
    }

    public static void printStackTrace(Exception e) {
        if (enabled) {
            Log.e(TAG, "", e);
        }
    }
}
