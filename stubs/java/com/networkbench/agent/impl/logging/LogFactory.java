// Stand-in for the Tingyun APM agent: hands out the agent's internal logger, which writes to
// logcat under the agent's tag.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public final class LogFactory {
    private static final LogSink LOGGER = new LogSink() {
        @Override
        public void debug(String message) {
            Log.d(NBSLog.TAG, message);
        }

        @Override
        public void error(String message) {
            Log.e(NBSLog.TAG, message);
        }

        @Override
        public void errorWithThrowable(String message, Throwable throwable) {
            Log.e(NBSLog.TAG, message, throwable);
        }
    };

    private LogFactory() {
    }

    public static LogSink getLogger() {
        return LOGGER;
    }
}
