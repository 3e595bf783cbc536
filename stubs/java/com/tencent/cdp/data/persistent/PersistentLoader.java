// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// values kept across restarts in SharedPreferences once the SDK has a context (in memory before).
package com.tencent.cdp.data.persistent;

import android.content.Context;
import android.content.SharedPreferences;

public final class PersistentLoader {
    public static final PersistentLoader instance = new PersistentLoader();

    private volatile SharedPreferences prefs;
    public final PersistentString appEndData = new PersistentString("app_end_data");

    private PersistentLoader() {
    }

    public void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("com.tencent.cdp.persistent", Context.MODE_PRIVATE);
        }
    }

    public final class PersistentString {
        private final String key;
        private volatile String value;

        PersistentString(String key) {
            this.key = key;
        }

        public String get() {
            SharedPreferences p = prefs;
            return p != null ? p.getString(key, value) : value;
        }

        public void commit(String newValue) {
            value = newValue;
            SharedPreferences p = prefs;
            if (p != null) {
                p.edit().putString(key, newValue).apply();
            }
        }
    }
}
