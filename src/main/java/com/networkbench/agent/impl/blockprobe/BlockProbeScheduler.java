/*
 * Detects main-thread stalls with a resettable timer on a handler thread. startBlockProbe posts
 * two delayed tasks: after STACK_DELAY_MS the StackService begins sampling the main thread, and
 * after AgentUtils.getProbeDelayMs a RetryRunnable records a BlockEvent, halts sampling and posts
 * the event to EventBus. stop cancels both tasks and any collected events, so a caller that stops
 * and restarts before the delay runs out, as BlockProbeImpl does, never reaches the report. For
 * example, with a 3000 ms probe delay, sampling would begin at 800 ms and a block would be
 * recorded at 3000 ms unless a restart came first.
 */
package com.networkbench.agent.impl.blockprobe;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.networkbench.agent.impl.blockprobe.stack.BlockInfo;
import com.networkbench.agent.impl.blockprobe.stack.StackService;
import com.networkbench.agent.impl.data.type.DataPolicy;
import com.networkbench.agent.impl.logging.LogFactory;
import com.networkbench.agent.impl.logging.LogSink;
import com.networkbench.agent.impl.logging.LogWriter;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.TryCatchRunnable;
import com.networkbench.agent.impl.util.task.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BlockProbeScheduler {
    private static LogSink LOG = LogFactory.getLogger();
    private final Handler handler;
    private static final int STACK_DELAY_MS = 800;
    private static final int MAX_RETRY_COUNT = 5;
    private StackService stackService;
    private List<ProbeTask> blockEvents;

    public BlockProbeScheduler(HandlerThread thread, long delayMs) {
        handler = new Handler(thread.getLooper());
        blockEvents = new CopyOnWriteArrayList<>();
        try {
            // The service samples the main looper's thread. If construction throws, stackService
            // stays null, and the null checks below skip it.
            stackService = new StackService(ProbeController.getMonitor(), Looper.getMainLooper().getThread(), STACK_DELAY_MS);
        } catch (Exception e) {
            LOG.errorWithThrowable("error init stackService", e);
        }
    }


    public void stopStackService() {
        if (handler == null) {
            return;
        }
        // The stop is posted rather than called directly so that it runs on the handler thread, in
        // order with the start task posted by startBlockProbe.
        handler.post(new TryCatchRunnable() {
            @Override
            public void tryCatchRun() {
                if (stackService != null) {
                    stackService.stop();
                }
            }
        });

    }


    public class RetryRunnable implements Runnable {
        private long startTime;

        public RetryRunnable(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public void run() {
            try {
                LOG.debug("RetryRunnable run invoked");
                if (DataPolicy.INSTANCE.isDisabled()) {
                    return;
                }

                // The event is added to blockEvents before it is posted, so a later stop can still
                // cancel it.
                BlockEvent data = new BlockEvent(new BlockRecord(startTime), stackService);
                blockEvents.add(data);
                stackService.pause();
                stackService.stop();
                EventBus.getInstance().post(data);
            } catch (AgentException ae) {
                LOG.debug("warning the blockinfo:" + ae.getMessage());
            } catch (Throwable e) {
                LOG.errorWithThrowable("error notifyBlockEvent", e);
            }
        }
    }

    public void startBlockProbe(long startTime) {
        try {
            if (handler != null) {
                Thread thread = handler.getLooper().getThread();
                if (thread != null && !thread.isInterrupted()) {
                    handler.postDelayed(new TryCatchRunnable() {
                        @Override
                        public void tryCatchRun() {
                            LOG.debug("stackService.start");
                            if (stackService != null) {
                                stackService.start();
                            }
                        }
                    }, STACK_DELAY_MS);

                    RetryRunnable retryRunnable = new RetryRunnable(startTime);
                    handler.postDelayed(retryRunnable, AgentUtils.getProbeDelayMs());
                }
            }
        } catch (Throwable e) {
            LogWriter.error("BlockProbe setUp error : " + e.getMessage());
        }
    }


    /**
     * Returns an empty list when stackService could not be created.
     */
    public List<BlockInfo> getBlockInfos() {
        List<BlockInfo> ret = new ArrayList<>();
        if (stackService != null) {
            return stackService.getBlockInfos();
        }
        return ret;
    }

    public void stop() {
        if (handler != null) {
            // Every pending task on this handler is cleared first, and only then does
            // stopStackService post a new stop; the reverse order would remove that stop as well.
            handler.removeCallbacksAndMessages(null);
        }
        stopStackService();
        for (ProbeTask blockEvent : blockEvents) {
            blockEvent.cancel();
        }

        blockEvents.clear();


    }

}
