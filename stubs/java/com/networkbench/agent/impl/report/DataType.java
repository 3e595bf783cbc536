// Stand-in for the Tingyun APM agent: kinds of report the data sender carries.
package com.networkbench.agent.impl.report;

public enum DataType {
    CRASH_DATA,
    ANR_DATA
}
