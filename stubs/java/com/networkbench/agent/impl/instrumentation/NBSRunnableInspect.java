// Stand-in for the Tingyun APM agent: the per-Runnable record the agent's plugin adds to
// instrumented Runnables (field nbsHandler). Monitoring is not rebuilt: it records nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
    public NBSRunnableInspect() {
    }
}
