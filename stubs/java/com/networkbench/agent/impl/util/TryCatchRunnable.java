// Stand-in for the Tingyun APM agent: a Runnable whose work cannot throw out of run(); a failure
// is logged.
package com.networkbench.agent.impl.util;

import com.networkbench.agent.impl.logging.LogFactory;

public abstract class TryCatchRunnable implements Runnable {
    public abstract void tryCatchRun();

    @Override
    public final void run() {
        try {
            tryCatchRun();
        } catch (Throwable e) {
            LogFactory.getLogger().errorWithThrowable("error in " + getClass().getName(), e);
        }
    }
}
