// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// the kinds of event the SDK may collect by itself, as bits of one mask.
package com.tencent.cdp.autotrack;

public enum AutoTrackEventType {
    APP_START(1),
    APP_END(1 << 1),
    APP_CLICK(1 << 2),
    APP_PAGE_VIEW(1 << 3),
    APP_PAGE_CLOSE(1 << 4);

    private final int eventValue;

    AutoTrackEventType(int eventValue) {
        this.eventValue = eventValue;
    }

    public int getEventValue() {
        return eventValue;
    }
}
