/*
 * Signed command message: a command string, a timestamp and a nested signInfo object holding a
 * signature and a key. Gson reads and writes it under the keys command, signInfo and timestamp,
 * with sign and key nested inside signInfo.
 */
package com.evtaza.jac.driver.pki.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sm2MsgData implements Serializable {

    @SerializedName("command")
    private String command;
    @SerializedName("signInfo")
    private SigninfoDTO signInfo;
    @SerializedName("timestamp")
    private String timestamp;

    public String getCommand() {
        return command;
    }

    public SigninfoDTO getSignInfo() {
        return signInfo;
    }

    /**
     * The timestamp is carried as text rather than as a number.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * Assigns the signInfo field that getSignInfo returns; callers must use this spelling,
     * setSigninfo, with a lowercase i.
     */
    public void setSigninfo(SigninfoDTO signinfo) {
        this.signInfo = signinfo;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Signature holder nested under signInfo; its constructor takes sign before key, both Strings,
     * so a swap still compiles.
     */
    public static class SigninfoDTO implements Serializable {

        @SerializedName("sign")
        private String sign;
        @SerializedName("key")
        private String key;

        public SigninfoDTO(String sign, String key) {
            this.sign = sign;
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public String getSign() {
            return sign;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        @Override
        public String toString() {
            return "SigninfoDTO{" +
                    "sign='" + sign + '\'' +
                    ", key='" + key + '\'' +
                    '}';
        }
    }
}
