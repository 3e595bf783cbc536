/*
 * Gson target for the response to a remote seek request: a result code and message, a trace id,
 * and a nested data object holding the request id. Fields absent from the JSON stay null,
 * including the boxed resultCode.
 */
package com.evtaza.jac.driver.pki.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemoteControlSeekResponse implements Serializable {

    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;
    @SerializedName("resultCode")
    private Integer resultCode;
    @SerializedName("traceId")
    private String traceId;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Nested data payload; Gson fills requestId by reflection from the "requestId" key, since the
     * class declares no setter.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("requestId")
        private String requestId;
    }
}
