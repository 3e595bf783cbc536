// Stand-in for the Tingyun APM agent: probe delay and collector address. The agent is not
// started here, so there is no collector address.
package com.networkbench.agent.impl.util;

public final class AgentUtils {
    /**
     * A main thread that shows no frame for this long counts as blocked.
     */
    private static final long PROBE_DELAY_MS = 3000L;

    private AgentUtils() {
    }

    public static long getProbeDelayMs() {
        return PROBE_DELAY_MS;
    }

    public static String getCollectorUrl() {
        return "";
    }
}
