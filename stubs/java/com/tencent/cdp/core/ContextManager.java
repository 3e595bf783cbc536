// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// the SDK's context and property manager, and the app's first day of use (kept in
// SharedPreferences).
package com.tencent.cdp.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.cdp.plugin.property.PropertyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ContextManager {
    private static final String PREFS = "com.tencent.cdp.prefs";
    private static final String KEY_FIRST_DAY = "first_day";

    public final Context context;
    public final PropertyManager propertyManager;

    public ContextManager(Context context, PropertyManager propertyManager) {
        this.context = context;
        this.propertyManager = propertyManager;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Whether time falls on the day the first event was made.
     */
    public synchronized boolean isFirstDay(long time) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String firstDay = prefs.getString(KEY_FIRST_DAY, null);
        if (firstDay == null) {
            prefs.edit().putString(KEY_FIRST_DAY, day).apply();
            return true;
        }
        return firstDay.equals(day);
    }
}
