// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// the kind of an event, with the name it is written under.
package com.tencent.cdp;

public enum EventType {
    TRACK("track");

    private final String eventType;

    EventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
