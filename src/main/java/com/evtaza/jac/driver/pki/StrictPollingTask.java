/*
 * Runs one poll for a task started by startStrictPolling, with the same timing and request as
 * PollingTask but reporting through StrictPollingCallback. StrictPollingTaskCallback tells
 * success, failure and unfinished replies apart, so this class only counts the attempt, enforces
 * TIMEOUT_MS and sends the request.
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

 class StrictPollingTask implements Runnable {

    final String taskId;
    final PollingManager.StrictPollingCallback callback;
    final String requestId;
    final String vin;
    final PollingManager manager; // 直接引用PollingManager

    StrictPollingTask(PollingManager manager,
                      String taskId,
                      PollingManager.StrictPollingCallback callback,
                      String requestId,
                      String vin) {
        this.manager = manager;
        this.taskId = taskId;
        this.callback = callback;
        this.requestId = requestId;
        this.vin = vin;
    }

    @Override
    public void run() {
        // Ends the loop once the task is no longer registered under taskId.
        if (!manager.tasks.containsKey(taskId)) return;
        try {
            // The counter is read back through getAttemptCount; the run that times out is counted
            // too, just before stopPolling drops it.
            AtomicInteger attemptCount = manager.attemptCounts.get(taskId);
            if (attemptCount != null) {
                attemptCount.incrementAndGet();
            }

            Long startTime = manager.startTimes.get(taskId);
            long currentTimeMillis = System.currentTimeMillis();
            if (startTime != null &&
                    (currentTimeMillis - startTime) > PollingManager.TIMEOUT_MS) {
                if (callback != null) {
                    Log.w("PollingManager", "Remote control polling timed out");
                    // Posted so the caller's onTimeout runs after stopPolling, when isPolling
                    // already reports false.
                    manager.mainHandler.post(callback::onTimeout);
                }
                manager.stopPolling(taskId);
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

            // The reply, not this method, decides whether the task ends or is reposted after 2000
            // ms.
            client.newCall(request).enqueue(new StrictPollingTaskCallback(this));

        } catch (Exception e) {
            Log.e("PollingManager", "Remote control polling task failed", e);
            manager.scheduleNextPoll(taskId);
        }
    }
}
