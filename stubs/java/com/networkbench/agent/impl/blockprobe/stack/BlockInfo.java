// Stand-in for the Tingyun APM agent: one stack sample of the watched thread.
package com.networkbench.agent.impl.blockprobe.stack;

public class BlockInfo {
    public final long time;
    public final StackTraceElement[] stack;

    public BlockInfo(long time, StackTraceElement[] stack) {
        this.time = time;
        this.stack = stack;
    }
}
