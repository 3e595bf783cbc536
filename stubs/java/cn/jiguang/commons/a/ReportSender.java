// Stand-in for JPush for Android (cn.jiguang commons, sibling of the tree's ExceptionStats copy):
// sends a report to the push server. The push service is not rebuilt, so there is no server and
// the report is only logged as not sent.
package cn.jiguang.commons.a;

import org.json.JSONObject;

public final class ReportSender {
    private static final ReportSender INSTANCE = new ReportSender();

    private ReportSender() {
    }

    public static ReportSender getInstance() {
        return INSTANCE;
    }

    public void send(JSONObject report, String type) {
        JLogger.info("JReport", "not sent (no push server): " + type + ", " + report.length() + " fields");
    }
}
