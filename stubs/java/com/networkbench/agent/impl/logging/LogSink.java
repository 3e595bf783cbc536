// Stand-in for the Tingyun APM agent: the agent's internal logger, as the tree's partial copy of
// the agent calls it.
package com.networkbench.agent.impl.logging;

public interface LogSink {
    void debug(String message);

    void error(String message);

    void errorWithThrowable(String message, Throwable throwable);
}
