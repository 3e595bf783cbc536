/*
 * Runs named polling jobs on the main-thread Handler. startPolling stores a Runnable under a task
 * id and posts it at once. Each run counts an attempt and passes the executor two callbacks:
 * onSuccess ends the job, and onRetry posts the same Runnable again after POLLING_INTERVAL. Three
 * concurrent maps keyed by task id hold the Runnable, the start time and the attempt count.
 * stopPolling clears all three, and a job counts as alive only while its Runnable is in
 * pollingTasks.
 */
package com.evtaza.jac.driver.manager

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * 持续轮询管理器
 *
 *
 * 支持无限时间轮询，每2秒执行一次，直到手动停止
 *
 */
object ContinuousPollingManager {

    private const val TAG = "ContinuousPolling"
    /**
     * The delay starts when onRetry is called, not when the run began. A job that retries three
     * times and then succeeds runs about 0, 2, 4 and 6 seconds after the start (plus the
     * executor's own time), giving an attempt count of 4.
     */
    private const val POLLING_INTERVAL = 2000L // 2秒间隔

    private val handler = Handler(Looper.getMainLooper())
    private val pollingTasks = ConcurrentHashMap<String, Runnable>()
    private val startTimes = ConcurrentHashMap<String, Long>()
    private val attemptCounts = ConcurrentHashMap<String, AtomicInteger>()


    /**
     * 开始持续轮询
     *
     * @param taskId 任务ID
     * @param executor 轮询执行器
     */
    fun startPolling(taskId: String, executor: PollingExecutor) {
        // 先停止可能存在的旧任务
        stopPolling(taskId)

        // 记录开始时间和计数器
        startTimes[taskId] = System.currentTimeMillis()
        // Restarting an id calls stopPolling first, so the count and start time begin again from
        // zero.
        attemptCounts[taskId] = AtomicInteger(0)

        // 创建轮询任务
        val pollingTask = object : Runnable {
            override fun run() {
                // A run that was already queued when stopPolling removed the entry ends here
                // without counting an attempt.
                if (!pollingTasks.containsKey(taskId)) {
                    return // 任务已被停止
                }

                try {
                    // The onSuccess and onRetry callbacks act only if this Runnable is still the
                    // one stored for the id. A late callback from a job that was replaced by a new
                    // startPolling call with the same id cannot stop or reschedule the newer job.
                    attemptCounts[taskId]?.incrementAndGet()

                    // 执行轮询
                    executor.execute(
                        onSuccess = { response ->
                            // 成功时停止轮询
                            if (pollingTasks[taskId] === this) stopPolling(taskId)
                        },
                        onRetry = {
                            // 继续轮询
                            if (pollingTasks[taskId] === this) scheduleNextPoll(taskId)
                        }
                    )

                } catch (e: Exception) {
                    Log.e(TAG, "轮询任务执行异常", e)
                    scheduleNextPoll(taskId)
                }
            }
        }

        // This is stored before the first post so that the first run's containsKey check passes.
        pollingTasks[taskId] = pollingTask

        // 立即执行第一次轮询
        handler.post(pollingTask)
    }

    /**
     * 停止轮询
     *
     * @param taskId 任务ID
     */
    fun stopPolling(taskId: String) {
        // removeCallbacks drops a delayed post that is still pending. Removing the map entry also
        // stops any run that is already queued at its containsKey check.
        pollingTasks.remove(taskId)?.let { task ->
            handler.removeCallbacks(task)
        }

        startTimes.remove(taskId)
        attemptCounts.remove(taskId)

        Log.i(TAG, "轮询任务已手动停止: $taskId")
    }

    /**
     * 检查是否正在轮询
     *
     * @param taskId 任务ID
     * @return 是否正在轮询
     */
    fun isPolling(taskId: String): Boolean {
        return pollingTasks.containsKey(taskId)
    }

    /**
     * 获取已轮询时长
     *
     * @param taskId 任务ID
     * @return 自开始轮询起经过的毫秒数
     */
    fun getElapsedTime(taskId: String): Long {
        // Unknown or stopped ids report 0.
        val startTime = startTimes[taskId] ?: return 0
        return System.currentTimeMillis() - startTime
    }

    fun getAttemptCount(taskId: String): Int {
        return attemptCounts[taskId]?.get() ?: 0
    }

    fun getAllPollingTasks(): Set<String> {
        // This is the map's live key view, so it changes as jobs start and stop.
        return pollingTasks.keys
    }

    /**
     * 安排下一次轮询
     */
    private fun scheduleNextPoll(taskId: String) {
        pollingTasks[taskId]?.let { task ->
            handler.postDelayed(task, POLLING_INTERVAL)
        }
    }

    fun clearAll() {
        val allTasks = getAllPollingTasks()
        // ConcurrentHashMap key iteration tolerates the removals that stopPolling makes during the
        // loop.
        allTasks.forEach { taskId ->
            stopPolling(taskId)
        }
    }

    /**
     * 清理资源
     */
    fun release() {
        clearAll()
    }

    /**
     * 轮询执行器接口
     */
    fun interface PollingExecutor {
        /**
         * 执行轮询逻辑
         *
         * @param onSuccess 成功回调
         * @param onRetry 重试回调（继续轮询）
         */
        fun execute(onSuccess: (String) -> Unit, onRetry: () -> Unit)
    }
}
