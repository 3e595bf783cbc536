// Stand-in for JPush for Android (cn.jiguang commons, sibling of the tree's ExceptionStats copy):
// logs a failure as the started message followed by the throwable's message.
package cn.jiguang.commons.a;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable throwable, StringBuilder message, String tag) {
        Log.w(tag, message.append(throwable.getMessage()).toString());
    }
}
