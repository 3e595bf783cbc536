// Stand-in for the Tingyun APM agent: the collector's answer to a request.
package com.networkbench.agent.impl.harvest.response;

public class HarvestResponse {
    private final StatusLine statusLine;
    private final long disableTime;

    public HarvestResponse(int statusCode, String reason, long disableTime) {
        this.statusLine = new StatusLine(statusCode, reason);
        this.disableTime = disableTime;
    }

    public StatusLine getStatusLine() {
        return statusLine;
    }

    public boolean isOK() {
        return statusLine.statusCode == 200;
    }

    public boolean hasDisableTime() {
        return disableTime > 0;
    }

    public long getDisableTime() {
        return disableTime;
    }

    @Override
    public String toString() {
        return "HarvestResponse{statusCode=" + statusLine.statusCode + ", reason=" + statusLine.reason
                + ", disableTime=" + disableTime + "}";
    }

    public static final class StatusLine {
        public final int statusCode;
        public final String reason;

        public StatusLine(int statusCode, String reason) {
            this.statusCode = statusCode;
            this.reason = reason;
        }
    }
}
