/*
 * Runs tasks on a bounded pool through an unbounded hand-off queue. offerTask puts work on
 * serviceQueue, and a dedicated non-daemon thread takes each item and passes it to the executor.
 * Any task the executor rejects is put back on serviceQueue for another try.
 */
package com.seldetia.decorelink.base.util

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread

class ThreadPoolManager {
    private val serviceQueue = LinkedBlockingQueue<Runnable>()
    private var threadPool :ThreadPoolExecutor
    // 被线程池拒绝的任务重新放回等待队列
    private val handler = RejectedExecutionHandler { r, executor -> serviceQueue.put(r) }

    init {
        // Core size is processors plus one, capped at 10; four cores give 5. The handler is
        // initialized before this block runs.
        threadPool = ThreadPoolExecutor(
            (Runtime.getRuntime().availableProcessors() + 1).coerceAtMost(10),
            10,
            30,
            TimeUnit.SECONDS,
            ArrayBlockingQueue(5),
            handler
        )
        thread(start = true,isDaemon = false) {
            while (true){
               // 取出任务，take 阻塞等待，避免死循环抢占CPU资源
                val take = serviceQueue.take()
                threadPool.execute(take)
            }
        }
    }

     fun offerTask(runnable: Runnable) {
        serviceQueue.put(runnable)
    }

    companion object {
        val instance: ThreadPoolManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ThreadPoolManager() }
    }
}
