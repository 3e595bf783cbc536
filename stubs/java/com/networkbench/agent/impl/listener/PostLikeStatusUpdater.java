// Stand-in for the Tingyun APM agent: listener passed along with a user-action report.
package com.networkbench.agent.impl.listener;

public interface PostLikeStatusUpdater {
}
