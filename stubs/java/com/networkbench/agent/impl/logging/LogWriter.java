// Stand-in for the Tingyun APM agent: static logcat writer used by the agent's block probe and
// data sender.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public final class LogWriter {
    private LogWriter() {
    }

    public static void v(String message) {
        Log.v(NBSLog.TAG, message);
    }

    public static void error(String message) {
        Log.e(NBSLog.TAG, message);
    }
}
