// Stand-in for the Tingyun APM agent: a connection to the agent's collector.
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.request.HarvestParams;
import com.networkbench.agent.impl.harvest.response.HarvestResponse;

public interface HarvestConnectionInterface {
    HarvestResponse sendDataStr(String data, HarvestParams params);
}
