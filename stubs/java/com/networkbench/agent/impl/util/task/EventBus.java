// Stand-in for the Tingyun APM agent: the agent's internal event bus. Monitoring is not rebuilt:
// nothing subscribes, so posted events go nowhere.
package com.networkbench.agent.impl.util.task;

public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
    }
}
