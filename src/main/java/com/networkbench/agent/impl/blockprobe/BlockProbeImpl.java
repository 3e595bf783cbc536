/*
 * Runs one BlockProbeScheduler on its own HandlerThread, nbs_block_probe, which the field
 * initializer starts when the object is built. startBlockProbe cancels whatever the scheduler had
 * pending and starts a fresh probe, stop only cancels, and release ends the thread and turns later
 * starts into no-ops.
 */
package com.networkbench.agent.impl.blockprobe;

import android.os.HandlerThread;

import com.networkbench.agent.impl.blockprobe.stack.BlockInfo;
import com.networkbench.agent.impl.logging.LogFactory;
import com.networkbench.agent.impl.logging.LogSink;
import com.networkbench.agent.impl.util.AgentUtils;

import java.util.List;

public class BlockProbeImpl implements CancelAction {
    private static LogSink LOG = LogFactory.getLogger();
    private boolean stopped = false;
    private HandlerThread thread;

    private BlockProbeScheduler scheduler = new BlockProbeScheduler(obtainThread(), AgentUtils.getProbeDelayMs());


    public HandlerThread obtainThread() {
        // The lock is on the class while thread is a per-instance field, so each BlockProbeImpl
        // still gets its own thread.
        synchronized (BlockProbeImpl.class) {
            if (thread == null) {
                thread = new HandlerThread("nbs_block_probe");
                thread.start();
            }
            return thread;
        }
    }

    @Override
    public void stop() {
        scheduler.stop();
    }

    @Override
    public List<BlockInfo> getBlockInfos() {
        return scheduler.getBlockInfos();
    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {
        scheduler.stopStackService();
        if (thread != null) {
            if (thread.isAlive()) {
                // quitSafely still runs messages that are already due, so the stop just posted by
                // stopStackService executes first.
                thread.quitSafely();
            }
        }
        stopped = true;
    }

    @Override
    public void startBlockProbe(long startTime) {
        if (stopped) {
            return;
        }
        scheduler.stop();
        scheduler.startBlockProbe(startTime);
    }
}
