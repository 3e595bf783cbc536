// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// the property manager's result; eventJson holds the final properties under "properties".
package com.tencent.cdp.plugin.property.beans;

import java.util.HashMap;
import java.util.Map;

public class PropertiesFetcher {
    public final Map<String, Object> eventJson = new HashMap<>();
}
