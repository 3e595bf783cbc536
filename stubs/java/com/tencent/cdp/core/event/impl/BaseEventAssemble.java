// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// base of the event assemblers: fills an event, then applies its properties.
package com.tencent.cdp.core.event.impl;

import com.tencent.cdp.core.event.InputData;
import com.tencent.cdp.core.event.TrackEvent;

public abstract class BaseEventAssemble {
    public abstract void assembleEvent(InputData inputData, TrackEvent trackEvent);

    public abstract void applyProperties(InputData inputData, TrackEvent trackEvent);

    public TrackEvent assemble(InputData inputData) {
        TrackEvent trackEvent = new TrackEvent();
        assembleEvent(inputData, trackEvent);
        applyProperties(inputData, trackEvent);
        return trackEvent;
    }
}
