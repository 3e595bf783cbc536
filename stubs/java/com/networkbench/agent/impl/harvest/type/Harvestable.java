// Stand-in for the Tingyun APM agent: a piece of collected data that can be written as JSON.
package com.networkbench.agent.impl.harvest.type;

public interface Harvestable {
    String toJsonString();
}
