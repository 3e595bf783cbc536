// Stand-in for the Tingyun APM agent: the one agent call the tree's partial copy makes, switching
// collection off for the time the collector asked.
package com.networkbench.agent.impl;

import com.networkbench.agent.impl.data.type.DataPolicy;

import java.util.concurrent.TimeUnit;

public final class NBSAppAgent {
    private NBSAppAgent() {
    }

    public static void disableTimeUnit(TimeUnit unit, long duration) {
        DataPolicy.INSTANCE.disableFor(unit.toMillis(duration));
    }
}
