// Stand-in for the Tingyun APM agent: the agent's configuration. The agent is not started here,
// so no app key is set and the frame monitor stays off; the session id is made once per process.
package com.networkbench.agent.impl.util;

import java.util.UUID;

public final class AgentConfig {
    private static final AgentConfig INSTANCE = new AgentConfig();

    /**
     * 0 while the app is in the foreground.
     */
    public static volatile int foregroundState = 0;

    private final String sessionId = UUID.randomUUID().toString();
    private String appKey = "";
    private boolean frameMonitorEnabled = false;

    private AgentConfig() {
    }

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isFrameMonitorEnabled() {
        return frameMonitorEnabled;
    }
}
