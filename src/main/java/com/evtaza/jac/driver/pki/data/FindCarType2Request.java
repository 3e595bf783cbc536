/*
 * Request body for a find-car command that carries the command payload and its message type
 * together with the request id, VIN and find mode. Gson writes and reads the five fields under the
 * keys named in their annotations, and toString renders all five on one line.
 */
package com.evtaza.jac.driver.pki.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FindCarType2Request implements Serializable {

    /**
     * 命令信息
     */
    @SerializedName("msgData")
    private String msgData;

    /**
     * 命令消息类型
     */
    @SerializedName("msgType")
    private String msgType;

    /**
     * 寻车请求的标识id
     */
    @SerializedName("requestId")
    private String requestId;

    /**
     * 车辆的VIN码
     */
    @SerializedName("vin")
    private String vin;

    /**
     * 寻车方式
     */
    @SerializedName("type")
    private Integer type;

    /**
     * Arguments arrive as msgData, msgType, requestId, vin, type; callers must keep that order,
     * because four of them are Strings and a swap still compiles.
     */
    public FindCarType2Request(String msgData, String msgType, String requestId, String vin, Integer type) {
        this.msgData = msgData;
        this.msgType = msgType;
        this.requestId = requestId;
        this.type = type;
        this.vin = vin;
    }

    public String getMsgData() {
        return msgData;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * The find mode is a boxed Integer, so it can be null, and unboxing it into an int would then
     * throw NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public String getVin() {
        return vin;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        return "FindCarRequest{" +
                ", msgData='" + msgData + '\'' +
                ", msgType='" + msgType + '\'' +
                ", requestId='" + requestId + '\'' +
                ", type=" + type +
                ", vin='" + vin + '\'' +
                '}';
    }
}
