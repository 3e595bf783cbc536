// Stand-in for the Tingyun APM agent: hooks the agent's plugin wrote at the start and end of
// instrumented Runnable.run(). Monitoring is not rebuilt: the hooks do nothing and run() does its
// own work.
package com.networkbench.agent.impl.instrumentation;

public final class NBSRunnableInstrumentation {
    private NBSRunnableInstrumentation() {
    }

    public static void preRunMethod(Object runnable) {
    }

    public static void sufRunMethod(Object runnable) {
    }
}
