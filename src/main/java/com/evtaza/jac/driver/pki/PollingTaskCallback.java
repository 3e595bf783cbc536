package com.evtaza.jac.driver.pki;

import android.util.Log;

import androidx.annotation.NonNull;

import com.evtaza.jac.driver.utils.GsonUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp calls these methods on its own threads, so user callbacks are posted to the main handler.
 */
class PollingTaskCallback implements Callback {

    private final PollingTask task; // The task instance this callback belongs to

    PollingTaskCallback(PollingTask task) { // Constructor takes PollingTask instance
        this.task = task;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.e("PollingManager", "Remote control polling request failed", e);
        // Network errors retry after POLL_DELAY_MS until the timeout check ends the loop.
        task.manager.scheduleNextPoll(task.taskId); // Access manager and taskId from task instance
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        try {
            Map data = GsonUtils.fromJson(response.body().string(), Map.class);
            // Gson puts JSON numbers in a Map as Double, so 200 arrives as 200.0 and "#" formats
            // it as "200"; a missing resultCode throws and is retried below.
            String code = new DecimalFormat("#").format(data.get("resultCode"));
            if (code.equals("200")) {
                if (task.callback != null) { // Access callback from task instance
                    task.manager.mainHandler.post(() -> // Access manager and its mainHandler
                            task.callback.onSuccess(data.get("message").toString()));
                }
                task.manager.stopPolling(task.taskId); // Access manager method and taskId
            } else if (code.equals("718")) {
                if (task.callback != null) {
                    task.manager.mainHandler.post(() ->
                            task.callback.onSuccess("控车失败,请稍后再试"));
                }
                task.manager.stopPolling(task.taskId);
            } else {
                // Any other code means no result yet, so polling continues.
                task.manager.scheduleNextPoll(task.taskId); // Access manager method
            }
        } catch (Exception e) {
            Log.e("PollingManager", "Parse remote control polling response failed", e);
            task.manager.scheduleNextPoll(task.taskId); // Access manager method
        }
    }
}
