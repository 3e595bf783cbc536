/*
 * Request body for the find-car callback, pairing the callback's request id with the vehicle VIN;
 * Gson maps both fields to JSON keys of the same names, and the setters let either value be
 * replaced after construction.
 */
package com.evtaza.jac.driver.pki.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FindCarCallBackRequest implements Serializable {

    /**
     * 寻车回调请求的标识id
     */
    @SerializedName("requestId")
    private String requestId;
    /**
     * 车辆的VIN码
     */
    @SerializedName("vin")
    private String vin;

    public FindCarCallBackRequest(String requestId, String vin) {
        this.requestId = requestId;
        this.vin = vin;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getVin() {
        return vin;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
