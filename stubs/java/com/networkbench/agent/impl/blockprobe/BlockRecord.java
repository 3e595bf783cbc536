// Stand-in for the Tingyun APM agent: when a main-thread block began.
package com.networkbench.agent.impl.blockprobe;

public class BlockRecord {
    public final long startTime;

    public BlockRecord(long startTime) {
        this.startTime = startTime;
    }
}
