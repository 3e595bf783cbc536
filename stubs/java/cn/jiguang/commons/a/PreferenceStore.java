// Stand-in for JPush for Android (cn.jiguang commons, sibling of the tree's ExceptionStats copy):
// the SDK's SharedPreferences.
package cn.jiguang.commons.a;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();
    private static final String PREFS = "cn.jiguang.commons.prefs";

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = AppContext.getContext();
        if (context == null) {
            throw new IllegalStateException("no context");
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }
}
