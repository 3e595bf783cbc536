// Stand-in for the Tingyun APM agent: a page-load trace entry, which may wait for an end tag the
// app sets itself.
package com.networkbench.agent.impl.data.page;

import com.networkbench.agent.impl.asyncaction.trace.TimeStore;

public class PageData extends TimeStore {
    private final boolean customEndTag;

    public PageData(long timeoutMs, long maxDurationMs, boolean customEndTag) {
        super(timeoutMs, maxDurationMs);
        this.customEndTag = customEndTag;
    }

    public boolean hasCustomEndTag() {
        return customEndTag;
    }
}
