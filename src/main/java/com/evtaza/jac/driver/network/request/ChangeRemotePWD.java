/*
 * Holds a phone number, an SMS code, an opcode and its confirmation, all set once by the
 * constructor, with no accessors or toString.
 */
package com.evtaza.jac.driver.network.request;

public class ChangeRemotePWD {

    private String phone;
    private String smsCode;
    private String opcode;
    private String confirmOpcode;

    public ChangeRemotePWD(String phone, String smsCode, String opcode, String confirmOpcode) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.opcode = opcode;
        this.confirmOpcode = confirmOpcode;
    }
}
