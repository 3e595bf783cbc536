// Stand-in for the Tingyun APM agent: samples the watched thread's stack. Monitoring is not
// rebuilt: start() takes a single sample; pause()/stop() end sampling.
package com.networkbench.agent.impl.blockprobe.stack;

import java.util.ArrayList;
import java.util.List;

public class StackService {
    private static final int MAX_SAMPLES = 10;

    private final Object monitor;
    private final Thread thread;
    private final long delayMs;
    private final List<BlockInfo> samples = new ArrayList<>();
    private volatile boolean running;

    public StackService(Object monitor, Thread thread, long delayMs) {
        this.monitor = monitor;
        this.thread = thread;
        this.delayMs = delayMs;
    }

    public void start() {
        running = true;
        synchronized (monitor) {
            if (samples.size() >= MAX_SAMPLES) {
                samples.remove(0);
            }
            samples.add(new BlockInfo(System.currentTimeMillis(), thread.getStackTrace()));
        }
    }

    public void pause() {
        running = false;
    }

    public void stop() {
        running = false;
        synchronized (monitor) {
            samples.clear();
        }
    }

    public List<BlockInfo> getBlockInfos() {
        synchronized (monitor) {
            return new ArrayList<>(samples);
        }
    }
}
