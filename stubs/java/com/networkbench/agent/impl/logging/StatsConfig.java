// Stand-in for the Tingyun APM agent: the sink LogHelper writes a joined log line to; it goes to
// logcat.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class StatsConfig {
    public void write(String log) {
        Log.i(NBSLog.TAG, log);
    }
}
