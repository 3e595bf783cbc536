/*
 * Drains the statistics queue in batches of at most 5000 items, passes each batch to
 * ExceptionStats.saveItems, and then decides how to continue. If items remain, it clears the
 * saving flag and either starts another drain at once (500 or more left) or schedules a delayed
 * one. If the queue is empty it resets the full-queue log counter. The saving flag is cleared in
 * finally whatever happens.
 */
package cn.jiguang.commons.a;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存任务
 */
@NBSInstrumented
final class QueueDrainTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final ExceptionStats owner;

    QueueDrainTask(ExceptionStats owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // 标记正在保存
        ExceptionStats.getSaving(owner).compareAndSet(false, true);
        
        try {
            // 取出队列数据，单次最多5000条
            List<StatsItem> bundles = new ArrayList<>();
            StatsItem item;
            int count = 0;
            int maxPoll = 5000;
            
            // Polling stops at 5000 items so one run handles a bounded batch even while other
            // threads keep adding.
            while ((item = ExceptionStats.getQueue(owner).poll()) != null) {
                bundles.add(item);
                // 更新队列大小计数器
                ExceptionStats.getQueueSize(owner).decrementAndGet();
                
                count++;
                if (count >= maxPoll) {
                    break;
                }
            }
            
            if (!bundles.isEmpty()) {
                JLogger.info("JEXS", "queue poll count:" + bundles.size());
                // 保存到文件
                ExceptionStats.saveItems(owner, bundles);
            }
            
            // 如果队列中还有剩余数据，重新安排保存任务
            if (!ExceptionStats.getQueue(owner).isEmpty()) {
                // 先取消当前的saving标志，避免阻塞新任务
                ExceptionStats.getSaving(owner).set(false);
                
                // 检查队列容量是否超过阈值
                int qSize = ExceptionStats.getQueueSize(owner).get();
                // queueSize can fall below zero because it is adjusted separately from the queue
                // itself; it is clamped before use.
                if (qSize < 0) {
                    ExceptionStats.getQueueSize(owner).set(0);
                    qSize = 0;
                }

                // For example, 800 items left start a new drain at once, while 120 left wait for
                // the 100 ms delayed save.
                if (qSize >= 500) {
                    // 队列数据较多，立即触发保存而不是延迟
                    ExceptionStats.triggerSaveOf(owner, qSize, 0, 0);
                } else {
                    // 队列数据较少，保持延迟调度
                    ExceptionStats.scheduleSaveOf(owner);
                }
            } else {
                // 队列完全处理完毕，重置触发计数器
                ExceptionStats.getFullTriggerCount(owner).set(0);
            }
        } catch (Throwable e) {
            // 捕获任何异常，避免影响后续操作
            JLogger.warn("JEXS", "process bundles err: " + e.getMessage());
        } finally {
            // 确保在任何情况下都会重置标志
            ExceptionStats.getSaving(owner).set(false);
            // Clearing saving here also covers an early error, so later records can start a new
            // save.
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
