/*
 * Interprets each poll reply for a StrictPollingTask on OkHttp's callback thread. A resultCode of
 * 200 or 718 ends the task and posts onSuccess or onFailure to the main thread; missing data, any
 * other code, a network failure or a parse error reposts the same task after POLL_DELAY_MS,
 * leaving the timeout check in the next run to stop it.
 */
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

class StrictPollingTaskCallback implements Callback {

    private final StrictPollingTask task; // 对所属任务实例的引用

    StrictPollingTaskCallback(StrictPollingTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.e("PollingManager", "Remote control polling request failed", e);
        task.manager.scheduleNextPoll(task.taskId); // 通过任务实例访问管理器和taskId
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        try {
            String responseBody = response.body().string();
            Map data = GsonUtils.fromJson(responseBody, Map.class);
            
            // A body that parses to null is not treated as an error; polling simply continues.
            if (data == null) {
                task.manager.scheduleNextPoll(task.taskId);
                return;
            }
            
            Object resultCodeObj = data.get("resultCode");
            if (resultCodeObj == null) {
                task.manager.scheduleNextPoll(task.taskId);
                return;
            }
            
            // A numeric resultCode such as 200.0 formats as "200"; a non-numeric one makes format
            // throw, and the catch below treats that as another poll.
            String code = new DecimalFormat("#").format(resultCodeObj);
            Object messageObj = data.get("message");
            // An absent message becomes an empty string, so callbacks get "" instead of null.
            String message = messageObj != null ? messageObj.toString() : "";
            
            // 200: 轮询成功
            if (code.equals("200")) {
                if (task.callback != null) {
                    task.manager.mainHandler.post(() ->
                            task.callback.onSuccess(message));
                }
                task.manager.stopPolling(task.taskId);
            } 
            // 718: 轮询失败
            else if (code.equals("718")) {
                if (task.callback != null) {
                    task.manager.mainHandler.post(() ->
                            task.callback.onFailure(message));
                }
                task.manager.stopPolling(task.taskId);
            } 
            // 其他: 继续轮询
            else {
                task.manager.scheduleNextPoll(task.taskId);
            }
        } catch (Exception e) {
            Log.e("PollingManager", "Parse remote control polling response failed", e);
            task.manager.scheduleNextPoll(task.taskId);
        }
    }
}
