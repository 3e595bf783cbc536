/*
 * Keeps per-task polling state in three maps keyed by taskId (the Runnable, its start time, its
 * attempt counter) and runs every poll through one Handler on the main looper. startPolling or
 * startStrictPolling registers a task and posts its first run at once; the task and its OkHttp
 * callback then call scheduleNextPoll to repost after POLL_DELAY_MS, or stopPolling on a final
 * result or after TIMEOUT_MS. Removing a task's entry from tasks is what ends its loop.
 */
package com.evtaza.jac.driver.pki;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 轮询管理器
 *提供单例模式以管理多个任务的轮询，支持动态添加/停止任务，具备超时控制，并记录每个任务的尝试次数。
 */
public class PollingManager {

    public static final String TAG = "PollingManager";

    //轮询间隔时间
    public static final long POLL_DELAY_MS = 2000;
    //超时时间
    public static final long TIMEOUT_MS  = 25000;

    /**
     * getInstance creates this on first call and returns the same object afterwards.
     */
    public static PollingManager instance;
    public final Map<String, Runnable> tasks = new HashMap<>();
    public final Map<String, Long> startTimes = new HashMap<>();
    public final Map<String, AtomicInteger> attemptCounts = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PollingManager getInstance() {
        if (instance == null) {
            synchronized (PollingManager.class) {
                if (instance == null) {
                    instance = new PollingManager();
                }
            }
        }
        return instance;
    }

    /**
     * 轮询回调
     */
    public interface PollingCallback {
        void onSuccess(String message);
        void onTimeout();
    }

    /**
     * 启动轮询
     * 所有任务复用同一个PollingManager实例，依赖taskId区分任务，
     * 每次启动轮询时，会先停止同名任务，然后重新添加。
     * 下一次轮询通过主线程Handler延迟调度。
     */
    public void startPolling(String taskId, Context context, String requestId, String vin, PollingCallback callback) {
        // Clearing any earlier task with this id cancels its pending posts and resets its clock
        // and counter to zero, so a restart gets a full 25000 ms window.
        stopPolling(taskId);
        startTimes.put(taskId, System.currentTimeMillis());
        attemptCounts.put(taskId, new AtomicInteger(0));
        PollingTask task = new PollingTask(this, taskId, callback, requestId, vin);
        tasks.put(taskId, task);
        // Posting without delay sends the first request on the next main-loop turn; later polls
        // are spaced by scheduleNextPoll.
        mainHandler.post(task);
    }

    public void startStrictPolling(String taskId, Context context, String requestId, String vin, StrictPollingCallback callback) {
        stopPolling(taskId);
        startTimes.put(taskId, System.currentTimeMillis());
        attemptCounts.put(taskId, new AtomicInteger(0));
        StrictPollingTask task = new StrictPollingTask(this, taskId, callback, requestId, vin);
        tasks.put(taskId, task);
        mainHandler.post(task);
    }

    /**
     * 回调接口
     * 分别处理成功、失败、超时
     */
    public interface StrictPollingCallback {
        void onSuccess(String message);
        void onFailure(String message);
        void onTimeout();
    }

    public void stopPolling(String taskId) {
        // Removing the entry also halts in-flight work: run() returns when no task is registered,
        // and scheduleNextPoll then finds nothing to repost.
        Runnable task = tasks.remove(taskId);
        if (task != null) {
            mainHandler.removeCallbacks(task);
        }
        startTimes.remove(taskId);
        attemptCounts.remove(taskId);
    }

    public boolean isPolling(String taskId) {
        return tasks.containsKey(taskId);
    }

    public int getAttemptCount(String taskId) {
        AtomicInteger count = attemptCounts.get(taskId);
        return count != null ? count.get() : 0;
    }

    public void cancelAll() {
        // Iterates a copy of the keys because stopPolling removes from tasks during the loop.
        for (String taskId : new ArrayList<>(tasks.keySet())) {
            stopPolling(taskId);
        }
    }

    /** * 停止所有轮询任务
     */
    public void stopAll() {
        cancelAll();
    }

    public final void scheduleNextPoll(String taskId) {
        Runnable nextTask = tasks.get(taskId);
        if (nextTask != null) {
            mainHandler.postDelayed(nextTask, POLL_DELAY_MS);
        }
    }
}
