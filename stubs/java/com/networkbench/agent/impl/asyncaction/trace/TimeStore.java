// Stand-in for the Tingyun APM agent: a timed trace entry kept by TraceDataStore. It expires once
// its timeout has passed and overflows when it ran longer than its longest allowed duration.
package com.networkbench.agent.impl.asyncaction.trace;

public class TimeStore {
    protected final long startTime;
    protected final long timeoutMs;
    protected final long maxDurationMs;
    protected volatile long endTime = 0L;

    public TimeStore(long timeoutMs, long maxDurationMs) {
        this.startTime = System.currentTimeMillis();
        this.timeoutMs = timeoutMs;
        this.maxDurationMs = maxDurationMs;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - startTime >= timeoutMs;
    }

    public boolean isOverflow() {
        long end = endTime > 0 ? endTime : System.currentTimeMillis();
        return end - startTime > maxDurationMs;
    }

    public void finish() {
        if (endTime == 0L) {
            endTime = System.currentTimeMillis();
        }
    }

    /**
     * Monitoring is not rebuilt: events do not change an entry.
     */
    public void dispatchEvent(long timeStamp, String target, boolean status) {
    }
}
