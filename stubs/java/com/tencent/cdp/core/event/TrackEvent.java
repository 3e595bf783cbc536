// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// an assembled event, ready to be stored.
package com.tencent.cdp.core.event;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackEvent {
    public long time;
    public String eventName;
    public String type;
    public Map<String, String> deviceInfo;
    public int trackId;
    public JSONObject properties = new JSONObject();

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("time", time);
        json.put("type", type);
        json.put("event", eventName);
        json.put("_track_id", trackId);
        if (deviceInfo != null) {
            json.put("lib", new JSONObject(deviceInfo));
        }
        json.put("properties", properties);
        return json;
    }
}
