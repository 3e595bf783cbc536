/*
 * Same four constructor-set fields as ChangeRemotePWD (phone, SMS code, opcode and confirmation),
 * with no accessors or toString.
 */
package com.evtaza.jac.driver.network.request;

public class RequestSetRemotePWD {

    private String phone;
    private String smsCode;
    private String opcode;
    private String confirmOpcode;

    public RequestSetRemotePWD (String phone, String smsCode, String opcode, String confirmOpcode) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.opcode = opcode;
        this.confirmOpcode = confirmOpcode;
    }
}
