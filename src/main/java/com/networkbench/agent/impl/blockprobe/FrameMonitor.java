/*
 * Watches main-thread frame delivery through a Choreographer callback that re-posts itself on
 * every frame. While AgentConfig.foregroundState equals 0, each frame after the first restarts the
 * watchdog of this class's own BlockProbeImpl, so the probe fires only when frames stop arriving
 * for long enough. At 60 fps the restart happens about every 16.7 ms, well inside the 800 ms
 * before stack sampling starts. start and stop register or remove the callback, and stopProbe
 * releases the probe for good.
 */
package com.networkbench.agent.impl.blockprobe;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.networkbench.agent.impl.logging.LogFactory;
import com.networkbench.agent.impl.logging.LogSink;
import com.networkbench.agent.impl.util.AgentConfig;

public class FrameMonitor {
    private static LogSink LOG = LogFactory.getLogger();

    /**
     * The field is volatile so that the double-checked lock in getInstance does not hand out a
     * partly built object.
     */
    private static volatile FrameMonitor instance;
    private boolean running = true;

    private long lastFrameTime = 0;

    private FrameCallbackListener frameCallback = new FrameCallbackListener();

    private CancelAction probe = new BlockProbeImpl();


    private FrameMonitor() {

    }

    public static FrameMonitor getInstance() {
        if (instance == null) {
            synchronized (FrameMonitor.class) {
                if (instance == null) {
                    instance = new FrameMonitor();
                }
            }
        }
        return instance;
    }

    public static boolean isUninitialized() {
        return null == instance;
    }

    public boolean isRunning() {
        return running;
    }

    public class FrameCallbackListener implements Choreographer.FrameCallback {

        private FrameCallbackListener() {
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            try {
                if (AgentConfig.foregroundState == 0) {
                    // The first frame after start or stop only records its time, because
                    // lastFrameTime is 0 at that point.
                    if (lastFrameTime > 0) {
                        probe.startBlockProbe(System.currentTimeMillis());
                    }
                    lastFrameTime = frameTimeNanos;
                }
            } catch (Throwable e) {
                LOG.error("error happened in doFrame:" + e.getMessage());
            } finally {
                // keep receiving frames even after an error
                try {
                    // Choreographer callbacks fire once per post, so this re-post is what makes
                    // the callback repeat.
                    Choreographer.getInstance().postFrameCallback(this);
                } catch (Throwable throwable) {
                }
            }
        }
    }

    private void registerFrameCallback() {
        // The registration is posted to the main looper because Choreographer.getInstance returns
        // the choreographer of the calling thread's looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    running = true;
                    Choreographer.getInstance().postFrameCallback(frameCallback);
                } catch (Throwable throwable) {
                }
            }
        });
    }

    private void unregisterFrameCallback() {
        // running turns false at once, while the callback itself is removed later on the main
        // thread.
        running = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Choreographer.getInstance().removeFrameCallback(frameCallback);
                } catch (Throwable throwable) {
                }
            }
        });
    }


    public void start() {
        try {
            if (AgentConfig.getInstance().isFrameMonitorEnabled()) {
                registerFrameCallback();
            }
        } catch (Throwable e) {
            LOG.error("error happened in start:" + e.getMessage());

        }
    }

    public void stop() {
        try {
            if (AgentConfig.getInstance().isFrameMonitorEnabled()) {
                lastFrameTime = 0;
                unregisterFrameCallback();
            }

        } catch (Throwable e) {
            LOG.error("error happened in stop:" + e.getMessage());
        }
    }

    /**
     * release makes later startBlockProbe calls no-ops and quits the probe thread, so frames after
     * this point no longer trigger probes.
     */
    public void stopProbe() {
        try {
            if (probe != null) {
                probe.release();
            }
        } catch (Throwable e) {
        }
    }
}
