// Stand-in for the Tingyun APM agent: the agent's log levels. A higher level is more severe, as
// NBSLog's gate expects; NONE turns logging off.
package com.networkbench.agent.impl.pubapi;

public enum NBSLogLevel {
    DEBUG(1),
    INFO(2),
    WARNING(3),
    ERROR(4),
    NONE(5);

    private final int level;

    NBSLogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
