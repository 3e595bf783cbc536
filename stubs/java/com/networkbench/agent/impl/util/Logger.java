// Stand-in for the Tingyun APM agent: tagged warning log.
package com.networkbench.agent.impl.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
