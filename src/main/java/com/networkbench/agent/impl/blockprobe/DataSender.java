/*
 * Uploads one stored crash or ANR payload to the collector and then removes it from the
 * CrashStore. The constructor checks its input and builds a HarvestURLConnection, run sends the
 * string once, and cleanupStore deletes the store entry. For crash data, cleanupStore may then
 * report the linked user action through the listener, which must be set with setListener before
 * run for that to happen. Any failure inside run is only logged, and the entry stays in place.
 */
package com.networkbench.agent.impl.blockprobe;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.crash.CrashStore;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnectionInterface;
import com.networkbench.agent.impl.harvest.HarvestURLConnection;
import com.networkbench.agent.impl.harvest.request.HarvestDataType;
import com.networkbench.agent.impl.harvest.request.HarvestParams;
import com.networkbench.agent.impl.harvest.response.HarvestResponse;
import com.networkbench.agent.impl.listener.PostLikeStatusUpdater;
import com.networkbench.agent.impl.logging.LogFactory;
import com.networkbench.agent.impl.logging.LogSink;
import com.networkbench.agent.impl.logging.LogWriter;
import com.networkbench.agent.impl.logging.NBSLog;
import com.networkbench.agent.impl.report.DataType;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.AgentUtils;

import java.util.concurrent.TimeUnit;

public class DataSender implements Runnable {

    private static final LogSink LOG = LogFactory.getLogger();
    private final String data;

    private final CrashStore store;
    private final String storeKey;

    private final String appKey;
    private PostLikeStatusUpdater listener;
    private final String userActionId;
    private final DataType dataType;
    private final HarvestConnectionInterface connection;

    /**
     * Rejects a null payload or an empty appKey with AgentException. The connection header takes
     * the app key from AgentConfig, while the appKey argument goes into the request parameters in
     * run.
     */
    public DataSender(String anrData, CrashStore store, String storeKey, String appKey, DataType dataType, String userActionId) throws AgentException {
        if (anrData != null && !TextUtils.isEmpty(appKey)) {
            this.data = anrData;
            this.store = store;
            this.storeKey = storeKey;
            this.appKey = appKey;
            this.dataType = dataType;
            this.userActionId = userActionId;
            this.connection = new HarvestURLConnection(AgentUtils.getCollectorUrl(), NBSAgent.getDeviceInformation().initUserHeaderValue(), AgentConfig.getInstance().getAppKey());

        } else {
            throw new AgentException("error param in anrSender");
        }
    }

    public void setListener(PostLikeStatusUpdater listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Every type other than ANR_DATA is sent as CRASH_DATA.
            HarvestDataType hdt = HarvestDataType.CRASH_DATA;
            if (DataType.ANR_DATA == dataType) {
                hdt = HarvestDataType.ANR_DATA;
            }
            NBSLog.info("send type: " + hdt.name()+", content: "+data);

            HarvestResponse harvestResponse = connection.sendDataStr(data, HarvestParams.build(hdt, appKey, AgentConfig.getInstance().getSessionId()));
            LogWriter.v("harvestResponse : " + harvestResponse.toString());
            // A disable time in the response is passed to NBSAppAgent.disableTimeUnit in
            // milliseconds, whatever the status turns out to be.
            if (harvestResponse.hasDisableTime()) {
                NBSAppAgent.disableTimeUnit(TimeUnit.MILLISECONDS, harvestResponse.getDisableTime());
            }

            // The entry is deleted on success and also on status 464, 460, 462 or -1; any other
            // status keeps it in the store.
            if (harvestResponse.isOK()) {
                LogWriter.v("harvestResponse.isOK()");
                cleanupStore();
            } else if (harvestResponse.getStatusLine().statusCode == 464 || harvestResponse.getStatusLine().statusCode == -1
                    || harvestResponse.getStatusLine().statusCode == 460 || harvestResponse.getStatusLine().statusCode == 462) {
                LogWriter.v("harvestResponse  code  : " + harvestResponse.getStatusLine().statusCode);
                cleanupStore();
            }
        } catch (Throwable e) {
            LOG.debug("DataSender send error: " + e);
        }

    }

    /**
     * Removing storeKey comes first, and if that throws, the whole store is cleared instead. For
     * crash data with a userActionId and a listener, sendForgeUserActionItemHttp follows, and a
     * failure there is ignored without touching the store.
     */
    private void cleanupStore() {
        try {
            this.store.remove(this.storeKey);
            if (dataType == DataType.CRASH_DATA) {
                try {
                    LOG.debug("deleteStoreInfo--- userActionId : " + userActionId);
                    if (!TextUtils.isEmpty(userActionId) && listener != null) {
                        Harvest.getInstance().getHarvester().sendForgeUserActionItemHttp(userActionId, listener);
                    }
                } catch (Throwable e) {
                }
            }
        } catch (Throwable e) {
            this.store.clear();
        }
    }
}
