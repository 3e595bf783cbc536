// Stand-in for the Tingyun APM agent: the block probe's interface, as the tree's BlockProbeImpl
// implements it.
package com.networkbench.agent.impl.blockprobe;

import com.networkbench.agent.impl.blockprobe.stack.BlockInfo;

import java.util.List;

public interface CancelAction {
    void startBlockProbe(long startTime);

    void stop();

    List<BlockInfo> getBlockInfos();

    void resume();

    void release();
}
