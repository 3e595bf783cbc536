/*
 * A lazily created singleton, built through its holder class, that ties the ProbeController
 * lifecycle to a block probe. start calls the parent first and then starts the probe at the
 * current time, and stop does the same with the probe's stop.
 */
package com.networkbench.agent.impl.blockprobe;

import com.networkbench.agent.impl.logging.LogFactory;
import com.networkbench.agent.impl.logging.LogSink;

public class BlockProbeManager extends ProbeController.Lifecycle {
    private static final LogSink LOG = LogFactory.getLogger();

    private boolean enabled = true;

    /**
     * This is its own BlockProbeImpl, separate from the one FrameMonitor creates, so it runs on a
     * separate HandlerThread.
     */
    private CancelAction probe = new BlockProbeImpl();

    private BlockProbeManager() {

    }

    public static BlockProbeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public CancelAction getProbe() {
        return probe;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void start() {
        super.start();
        probe.startBlockProbe(System.currentTimeMillis());
    }

    @Override
    public void stop() {
        super.stop();
        probe.stop();
    }

    public static class SingletonHolder {
        static final BlockProbeManager INSTANCE = new BlockProbeManager();

        private SingletonHolder() {
        }
    }
}
