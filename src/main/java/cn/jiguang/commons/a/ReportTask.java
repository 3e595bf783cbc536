/*
 * Uploads the statistics file in slices. It first moves the cache file into the temp file, unless
 * the temp file still holds data from an earlier report, which is then sent first. The temp data
 * is converted so each type's stats become a query-style "result" string, split by JsonSlicer, and
 * each slice is sent with its index, total count and a random sequence id. Only after every slice
 * has been passed to the sender are the temp file deleted and the report time stored.
 */
package cn.jiguang.commons.a;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上报任务
 */
@NBSInstrumented
final class ReportTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final ExceptionStats owner;

    ReportTask(ExceptionStats owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            JSONObject pending = FileCache.readJson(ExceptionStats.getTempFileName());
            JSONArray pendingData = pending == null ? null : pending.optJSONArray("data");
            // Copying only when the temp file is empty keeps an unsent earlier batch from being
            // overwritten by newer cache data.
            if (pendingData == null || pendingData.length() == 0) {
                // 复制到临时文件
                FileCache.copy(ExceptionStats.getCacheFileName(), ExceptionStats.getTempFileName());

                // 删除原文件
                FileCache.delete(ExceptionStats.getCacheFileName());

                JLogger.info("JEXS", "file copied to temp");
            }
        } catch (Throwable e) {
            // If the file moves fail, the report is abandoned; the report time is not stored, so a
            // later call to report can start it again.
            JLogger.warn("JEXS", "file ops err: " + e.getMessage());
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        // 继续上报逻辑
        try {
            // 从文件加载数据
            JSONObject jsonData = FileCache.readJson(ExceptionStats.getTempFileName());
            if (jsonData == null) {
                jsonData = new JSONObject();
            }

            // 取数据数组
            JSONArray dataArray = jsonData.optJSONArray("data");
            if (dataArray == null) {
                dataArray = new JSONArray();
            }

            // With nothing to send, the task returns without storing a report time, so isReportDue
            // stays true.
            if (dataArray.length() == 0) {
                JLogger.info("JEXS", "no data to report");
                return;
            }

            JLogger.info("JEXS", "data types to report:" + dataArray.length());
            // After this step each type entry carries "result" text such as "x_3&y_1" in place of
            // its stats object.
            ExceptionStats.convertResults(owner, dataArray);

            ArrayList<JSONArray> slices = JsonSlicer.partition(dataArray);

            if (slices != null && !slices.isEmpty()) {
                JLogger.info("JEXS", "report slices:" + slices.size());
                int totalSlices = slices.size();

                for (int i = 0; i < totalSlices; i++) {
                    JSONObject slice = new JSONObject();
                    JSONArray sliceData = slices.get(i);

                    // slice_index counts from 1, so slice_index equals slice_count on the last
                    // slice.
                    slice.put("slice_index", i + 1);
                    slice.put("slice_count", totalSlices);
                    slice.put("data", sliceData);
                    // 使用 UUID 生成序列号
                    String sequence = UUID.randomUUID().toString();
                    // Every slice gets its own random UUID, so slices of one report do not share a
                    // sequence value.
                    slice.put("sequence", sequence);

                    // 发送分片
                    ReportSender.getInstance().send(slice, "exception_stats");

                    JLogger.info("JEXS", "report slice " + (i + 1) + "/" + totalSlices);
                }

                // 记录上报时间
                PreferenceStore.getInstance().putLong("exception_report_mills", System.currentTimeMillis());
                // The temp file is deleted only here, after the loop over slices has finished
                // without an error; an error before this leaves it in place for the next report.
                FileCache.delete(ExceptionStats.getTempFileName());
                // Storing the time under the same tag that isReportDue reads restarts the report
                // interval.
                TimeStore.saveReportTime("JEXS");

                JLogger.info("JEXS", "report completed");
            } else {
                JLogger.info("JEXS", "partition failed");
            }
        } catch (Throwable e) {
            JLogger.warn("JEXS", "report err: " + e.getMessage());
        } finally {
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
