/*
 * Response envelope for daily score statistics, mapped by Gson: trace id, message, result code and
 * a list of daily rows that is passed to DailyScoreDetailsStatisticsToTable for display.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DailyScoreDetailsStatisticsInfo implements Serializable {

    @SerializedName("traceId")
    private String traceId;
    @SerializedName("message")
    private String message;
    /**
     * Defaults to 0 when the key is absent, so a missing code reads the same as an explicit 0.
     */
    @SerializedName("resultCode")
    private int resultCode;
    /**
     * Null when the response has no data key; the table builder loops over this list directly, so
     * callers must swap a null for an empty list before passing it on.
     */
    @SerializedName("data")
    private List<DailyScoreDetailsStatisticsData> data;

    public String getTraceId() {
        return traceId;
    }

    public String getMessage() {
        return message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<DailyScoreDetailsStatisticsData> getData() {
        return data;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setData(List<DailyScoreDetailsStatisticsData> data) {
        this.data = data;
    }

}
