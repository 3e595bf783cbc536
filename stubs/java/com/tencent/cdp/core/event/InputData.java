// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// what a track call hands to the event assembler.
package com.tencent.cdp.core.event;

import com.tencent.cdp.EventType;

import org.json.JSONObject;

public class InputData {
    public EventType eventType;
    public String eventName;
    public JSONObject properties;
}
