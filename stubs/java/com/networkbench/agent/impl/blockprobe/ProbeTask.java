// Stand-in for the Tingyun APM agent: a reported probe result that can still be cancelled.
package com.networkbench.agent.impl.blockprobe;

public interface ProbeTask {
    void cancel();
}
