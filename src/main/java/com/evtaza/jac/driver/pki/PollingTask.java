/*
 * Performs one poll of the remote-control callback endpoint for a PollingManager task. Each run
 * counts an attempt, checks elapsed time against TIMEOUT_MS, then posts requestId and vin as JSON
 * asynchronously; PollingTaskCallback reads the reply and either reposts this same Runnable or
 * stops the task.
 */
package com.evtaza.jac.driver.pki;

import android.util.Log;

import com.evtaza.jac.driver.pki.data.FindCarCallBackRequest;
import com.evtaza.jac.driver.utils.GsonUtils;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

 class PollingTask implements Runnable {

    final String taskId;
    final PollingManager.PollingCallback callback;
    final String requestId;
    final String vin;
    final PollingManager manager; // Direct reference to PollingManager

    PollingTask(PollingManager manager, String taskId, PollingManager.PollingCallback callback, String requestId, String vin) {
        this.manager = manager;
        this.taskId = taskId;
        this.callback = callback;
        this.requestId = requestId;
        this.vin = vin;
    }

    @Override
    public void run() {
        // With no entry under taskId the task was stopped, so the run ends without a request.
        if (!manager.tasks.containsKey(taskId)) return; // Access manager's tasks map
        try {
            AtomicInteger attemptCount = manager.attemptCounts.get(taskId);
            if (attemptCount != null) {
                attemptCount.incrementAndGet();
            }

            Long startTime = manager.startTimes.get(taskId);
            long currentTimeMillis = System.currentTimeMillis();
            // Elapsed time is checked before sending with a strict >: a run 25000 ms after start
            // still sends, one at 25001 ms reports a timeout instead.
            if (startTime != null &&
                    (currentTimeMillis - startTime) > PollingManager.TIMEOUT_MS) { // Access constant from manager
                if (callback != null) {
                    Log.w("PollingManager", "Remote control polling timed out");
                    // Posted rather than called, so onTimeout runs after stopPolling below has
                    // already cleared the task.
                    manager.mainHandler.post(callback::onTimeout); // Access mainHandler from manager
                }
                manager.stopPolling(taskId); // Call manager method
                return;
            }

            String baseUrl = "https://" + CaConfig.host + ":" + CaConfig.port + CaConfig.basePath;
            String url = baseUrl + "/control/remoteControl/callBackMessage";

            String json = GsonUtils.toJson(new FindCarCallBackRequest(requestId, vin));
            OkHttpClient client = OkHttpClientInit.okHttpClient;
            RequestBody body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));

            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();

            // enqueue returns at once; the next poll is scheduled only from the callback, so the
            // 2000 ms delay starts after each reply arrives.
            client.newCall(request).enqueue(new PollingTaskCallback(this)); // Pass PollingTask instance to callback

        } catch (Exception e) {
            Log.e("PollingManager", "Remote control polling task failed", e);
            // An exception while building or enqueueing the request leads to a retry after
            // POLL_DELAY_MS rather than ending the task.
            manager.scheduleNextPoll(taskId); // Call manager method
        }
    }
}
