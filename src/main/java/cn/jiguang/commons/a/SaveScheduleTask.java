/*
 * Runs when a delayed save scheduled by ExceptionStats.scheduleSave comes due. It clears the
 * stored future under the shared lock so a new delay can be scheduled, then starts QueueDrainTask
 * only if it can set the saving flag itself.
 */
package cn.jiguang.commons.a;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 延迟保存任务
 */
@NBSInstrumented
final class SaveScheduleTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final ExceptionStats owner;

    SaveScheduleTask(ExceptionStats owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Clearing the future under the lock keeps this step from interleaving with scheduleSave
        // or triggerSave.
        synchronized (ExceptionStats.getLock(owner)) {
            ExceptionStats.clearSaveFuture(owner, null);
        }

        // 触发保存
        if (ExceptionStats.getSaving(owner).compareAndSet(false, true)) {
            // If saving is already set, a drain is running and handles the queued items, so no
            // second drain is started.
            TaskExecutor.getInstance().execute(ExceptionStats.getSaveTask(owner), TaskPriority.DEVICE_INFO);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
