// Stand-in for the Tingyun APM agent: a detected main-thread block with the stacks sampled while
// it lasted. Without a stack sampler there is nothing to report.
package com.networkbench.agent.impl.blockprobe;

import com.networkbench.agent.impl.blockprobe.stack.BlockInfo;
import com.networkbench.agent.impl.blockprobe.stack.StackService;
import com.networkbench.agent.impl.util.AgentException;

import java.util.List;

public class BlockEvent implements ProbeTask {
    public final BlockRecord record;
    public final List<BlockInfo> blockInfos;
    private volatile boolean cancelled;

    public BlockEvent(BlockRecord record, StackService stackService) throws AgentException {
        if (stackService == null) {
            throw new AgentException("no stack service");
        }
        this.record = record;
        this.blockInfos = stackService.getBlockInfos();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
