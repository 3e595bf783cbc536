// Stand-in for the Tingyun APM agent: holds the agent's harvester.
package com.networkbench.agent.impl.harvest;

public final class Harvest {
    private static final Harvest INSTANCE = new Harvest();

    private final Harvester harvester = new Harvester();

    private Harvest() {
    }

    public static Harvest getInstance() {
        return INSTANCE;
    }

    public Harvester getHarvester() {
        return harvester;
    }
}
