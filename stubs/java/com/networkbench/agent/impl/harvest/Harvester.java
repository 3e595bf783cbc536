// Stand-in for the Tingyun APM agent: sends follow-up reports. Monitoring is not rebuilt: nothing
// is sent.
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.listener.PostLikeStatusUpdater;

public class Harvester {
    public void sendForgeUserActionItemHttp(String userActionId, PostLikeStatusUpdater listener) {
    }
}
