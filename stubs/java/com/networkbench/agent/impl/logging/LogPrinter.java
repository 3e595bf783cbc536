// Stand-in for the Tingyun APM agent: the printer behind Logger2; writes each message to logcat.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class LogPrinter {
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? NBSLog.TAG : tag, message);
    }
}
