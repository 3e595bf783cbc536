/*
 * Wraps a driving-habit statistics response: Gson fills data, message, resultCode and traceId from
 * the JSON keys named in @SerializedName, and callers reach the counts through getData.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 驾驶习惯统计的响应类
 */
public class DrivingHabitsStatisticsInfo implements Serializable {

    /**
     * 返回的响应数据
     */
    @SerializedName("data")
    private DrivingHabitsStatisticsData data;

    /**
     * 响应消息体
     */
    @SerializedName("message")
    private String message;

    /**
     * 响应返回码
     */
    @SerializedName("resultCode")
    private int resultCode;

    /**
     * 业务自定义traceId
     */
    @SerializedName("traceId")
    private String traceId;

    /**
     * This is null when the response carried no data object, so check it before calling the count
     * getters.
     */
    public DrivingHabitsStatisticsData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * resultCode is a primitive int, so a response without that key reads as 0.
     */
    public int getResultCode() {
        return resultCode;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setData(DrivingHabitsStatisticsData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
