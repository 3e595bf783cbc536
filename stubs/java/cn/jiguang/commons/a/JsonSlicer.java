// Stand-in for JPush for Android (cn.jiguang commons, sibling of the tree's ExceptionStats copy):
// splits a report's data array into slices of at most MAX_ITEMS entries.
package cn.jiguang.commons.a;

import java.util.ArrayList;

import org.json.JSONArray;

public final class JsonSlicer {
    private static final int MAX_ITEMS = 20;

    private JsonSlicer() {
    }

    public static ArrayList<JSONArray> partition(JSONArray data) {
        ArrayList<JSONArray> slices = new ArrayList<>();
        if (data == null) {
            return slices;
        }
        JSONArray slice = null;
        for (int i = 0; i < data.length(); i++) {
            if (slice == null || slice.length() >= MAX_ITEMS) {
                slice = new JSONArray();
                slices.add(slice);
            }
            slice.put(data.opt(i));
        }
        return slices;
    }
}
