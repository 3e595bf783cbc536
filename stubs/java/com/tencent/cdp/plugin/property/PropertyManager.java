// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// holds the common properties and merges an event's properties: the assembled ones first, then
// the common ones, then those the caller passed (later ones win).
package com.tencent.cdp.plugin.property;

import com.tencent.cdp.LogUtil;
import com.tencent.cdp.plugin.property.beans.PropertiesFetcher;
import com.tencent.cdp.plugin.property.beans.PropertyFilter;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyManager {
    private final JSONObject commonProperties = new JSONObject();

    public synchronized void registerCommonProperties(JSONObject properties) {
        copyInto(commonProperties, properties);
    }

    public synchronized PropertiesFetcher filterProperties(PropertyFilter filter) {
        JSONObject merged = new JSONObject();
        Object assembled = filter.eventJson.get("properties");
        if (assembled instanceof JSONObject) {
            copyInto(merged, (JSONObject) assembled);
        }
        copyInto(merged, commonProperties);
        copyInto(merged, filter.properties);
        PropertiesFetcher fetcher = new PropertiesFetcher();
        fetcher.eventJson.put("properties", merged);
        return fetcher;
    }

    private static void copyInto(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException e) {
                LogUtil.printStackTrace(e);
            }
        }
    }
}
