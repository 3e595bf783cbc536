// Stand-in for the Tingyun APM agent: configuration limits.
package com.networkbench.agent.impl.harvest;

public final class ConfigurationName {
    /**
     * Most trace entries TraceDataStore keeps at once.
     */
    public static final int MAX_ERROR_COUNT = 100;

    private ConfigurationName() {
    }
}
