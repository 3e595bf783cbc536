/*
 * Result envelope of a code, a message and a string payload, built through its constructor and
 * written by Gson under the annotated keys; it declares no accessors.
 */
package com.evtaza.jac.driver.pki.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultBean implements Serializable {

    @SerializedName("resultCode")
    private Integer resultCode;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private String data;

    public ResultBean(Integer resultCode, String message, String data) {
        this.resultCode = resultCode;
        this.message = message;
        this.data = data;
    }
}
