// Stand-in for the Tingyun APM agent: whether collection is switched off; NBSAppAgent.disableTimeUnit
// switches it off for a while.
package com.networkbench.agent.impl.data.type;

public final class DataPolicy {
    public static final DataPolicy INSTANCE = new DataPolicy();

    private volatile long disabledUntil = 0L;

    private DataPolicy() {
    }

    public boolean isDisabled() {
        return System.currentTimeMillis() < disabledUntil;
    }

    public void disableFor(long millis) {
        disabledUntil = System.currentTimeMillis() + millis;
    }
}
