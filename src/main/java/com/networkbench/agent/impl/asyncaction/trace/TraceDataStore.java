/*
 * Keeps the live TimeStore traces in one list. add queues each new entry onto TaskExecutor, flush
 * finishes and drops the expired entries, and dispatchEvent forwards an event to every entry
 * present. The list is a CopyOnWriteArrayList, so flush and dispatchEvent iterate over a snapshot
 * while an executor task adds to it.
 */
package com.networkbench.agent.impl.asyncaction.trace;

import androidx.annotation.VisibleForTesting;

import com.networkbench.agent.impl.data.page.PageData;
import com.networkbench.agent.impl.harvest.ConfigurationName;
import com.networkbench.agent.impl.util.Logger;
import com.networkbench.agent.impl.util.TryCatchRunnable;
import com.networkbench.agent.impl.util.task.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TraceDataStore {
    private static final String TAG = "TraceDataStore";

    /**
     * This is the shared instance, but the constructor stays public for tests, so other instances
     * with their own lists can still exist.
     */
    public static final TraceDataStore INSTANCE = new TraceDataStore();

    protected List<TimeStore> traces = new CopyOnWriteArrayList<>();

    @VisibleForTesting
    public TraceDataStore() {

    }

    @VisibleForTesting
    public List<TimeStore> getTraces() {
        return traces;
    }

    /**
     * Expired entries are gathered first and removed in one removeAll at the end, so finish runs
     * on a stable set. An expired PageData with a custom end tag is removed without finish and
     * logged as dropped.
     */
    public void flush() {
        ArrayList<TimeStore> traceDataList = new ArrayList<>();

        for (TimeStore traceData : traces) {
            if (traceData.isExpired()) {
                traceDataList.add(traceData);
            }
        }

        for (TimeStore traceData : traceDataList) {
            if (traceData instanceof PageData && ((PageData) traceData).hasCustomEndTag()) {
                Logger.warning(TAG, "page data has custom end tag, but timeout, drop data hashcode is:" + traceData.hashCode());
            } else {
                traceData.finish();
            }
        }
        traces.removeAll(traceDataList);
    }

    /**
     * The duplicate and overflow checks run on the caller's thread. The duplicate check is repeated
     * with the size cap later on the executor thread. Once traces holds MAX_ERROR_COUNT entries, new data is discarded
     * with only a warning.
     */
    public void add(final TimeStore data) {
        if (traces.contains(data)) {
            Logger.warning(TAG, "datas contains object ,skip");
            return;
        }
        if (data.isOverflow()) {
            Logger.warning(TAG, "tracedata is over flow max duration, hasCode is:" + data.hashCode());
            return;
        }
        // Because the insert happens later on the executor, an entry may not yet be in traces
        // right after add returns, so a flush or dispatchEvent issued at once can miss it.
        TaskExecutor.getInstance().execute(new TryCatchRunnable() {
            @Override
            public void tryCatchRun() {
                // Holding the store's lock makes contains, the size check and add one step among
                // queued add tasks, so two tasks for the same object cannot both insert it.
                synchronized (TraceDataStore.this) {
                    if (traces.contains(data)) {
                        Logger.warning(TAG, "datas contains object ,skip");
                        return;
                    }
                    if (traces.size() >= ConfigurationName.MAX_ERROR_COUNT) {
                        Logger.warning(TAG, "datas size is over flow max size, skip");
                        return;
                    }

                    traces.add(data);
                }
            }
        });

    }

    public void dispatchEvent(long timeStamp, String target, boolean status) {
        for (TimeStore timeStore : traces) {
            timeStore.dispatchEvent(timeStamp, target, status);
        }
    }
}
