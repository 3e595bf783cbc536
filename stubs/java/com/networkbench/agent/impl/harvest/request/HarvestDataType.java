// Stand-in for the Tingyun APM agent: kinds of data sent to the collector.
package com.networkbench.agent.impl.harvest.request;

public enum HarvestDataType {
    CRASH_DATA,
    ANR_DATA
}
