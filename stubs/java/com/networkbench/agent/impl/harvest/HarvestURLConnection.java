// Stand-in for the Tingyun APM agent: the collector connection. Monitoring is not rebuilt and no
// collector exists here, so nothing is sent; the answer says so with status -1.
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.request.HarvestParams;
import com.networkbench.agent.impl.harvest.response.HarvestResponse;

public class HarvestURLConnection implements HarvestConnectionInterface {
    private final String collectorUrl;
    private final String userHeader;
    private final String appKey;

    public HarvestURLConnection(String collectorUrl, String userHeader, String appKey) {
        this.collectorUrl = collectorUrl;
        this.userHeader = userHeader;
        this.appKey = appKey;
    }

    @Override
    public HarvestResponse sendDataStr(String data, HarvestParams params) {
        return new HarvestResponse(-1, "not sent: no collector", 0L);
    }
}
