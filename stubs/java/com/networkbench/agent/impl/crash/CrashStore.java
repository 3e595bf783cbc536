// Stand-in for the Tingyun APM agent: the store of unsent crash/ANR reports.
package com.networkbench.agent.impl.crash;

public interface CrashStore {
    void remove(String key);

    void clear();
}
