// Stand-in for JPush for Android (cn.jiguang commons, sibling of the tree's ExceptionStats copy):
// when each kind of report was last sent.
package cn.jiguang.commons.a;

public final class TimeStore {
    private static final String PREFIX = "last_report_time_";

    private TimeStore() {
    }

    public static long getLastReportTime(String tag) {
        return PreferenceStore.getInstance().getLong(PREFIX + tag, 0L);
    }

    public static void saveReportTime(String tag) {
        PreferenceStore.getInstance().putLong(PREFIX + tag, System.currentTimeMillis());
    }
}
