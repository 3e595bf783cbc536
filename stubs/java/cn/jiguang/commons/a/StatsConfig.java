// Stand-in for JPush for Android (cn.jiguang commons, sibling of the tree's ExceptionStats copy):
// the names of the stats cache file and its copy taken for a report (in the app's files dir).
package cn.jiguang.commons.a;

public final class StatsConfig {
    public static final String CACHE_FILE_NAME = "jexs_stats.json";
    public static final String TEMP_FILE_NAME = "jexs_stats_report.json";

    private StatsConfig() {
    }
}
