// Stand-in for the Tingyun APM agent: base of the probe managers. getMonitor() is the lock the
// stack samplers share; Lifecycle keeps whether a probe manager is started.
package com.networkbench.agent.impl.blockprobe;

public abstract class ProbeController {
    private static final Object MONITOR = new Object();

    public static Object getMonitor() {
        return MONITOR;
    }

    public abstract static class Lifecycle {
        private volatile boolean started;

        public abstract boolean isEnabled();

        public boolean isStarted() {
            return started;
        }

        public void start() {
            started = true;
        }

        public void stop() {
            started = false;
        }
    }
}
