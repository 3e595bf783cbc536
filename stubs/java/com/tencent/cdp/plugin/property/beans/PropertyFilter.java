// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// an event's properties on their way through the property manager; eventJson holds them under
// "properties".
package com.tencent.cdp.plugin.property.beans;

import com.tencent.cdp.EventType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PropertyFilter {
    public String eventName;
    public EventType eventType;
    public final Map<String, Object> eventJson = new HashMap<>();
    public JSONObject properties;
}
