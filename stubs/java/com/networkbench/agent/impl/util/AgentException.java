// Stand-in for the Tingyun APM agent: the agent's checked exception.
package com.networkbench.agent.impl.util;

public class AgentException extends Exception {
    public AgentException(String message) {
        super(message);
    }
}
