// Stand-in for the Tingyun APM agent: the query parameters of a collector request.
package com.networkbench.agent.impl.harvest.request;

import android.net.Uri;

public final class HarvestParams {
    private final HarvestDataType dataType;
    private final String appKey;
    private final String sessionId;

    private HarvestParams(HarvestDataType dataType, String appKey, String sessionId) {
        this.dataType = dataType;
        this.appKey = appKey;
        this.sessionId = sessionId;
    }

    public static HarvestParams build(HarvestDataType dataType, String appKey, String sessionId) {
        return new HarvestParams(dataType, appKey, sessionId);
    }

    public String toQueryString() {
        return new Uri.Builder()
                .appendQueryParameter("type", dataType.name())
                .appendQueryParameter("key", appKey)
                .appendQueryParameter("session", sessionId)
                .build()
                .getEncodedQuery();
    }
}
