// Stand-in for the Tingyun APM agent: small helpers used by LogFacade and Logger2.
package com.networkbench.agent.impl.logging;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils2 {
    private LogUtils2() {
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static String toString(Object object) {
        if (object == null) {
            return "null";
        }
        if (object instanceof Object[]) {
            return Arrays.deepToString((Object[]) object);
        }
        if (object.getClass().isArray()) {
            return Arrays.deepToString(new Object[]{object});
        }
        return object.toString();
    }
}
