/*
 * Six constructor-set fields cover a phone number, an SMS code, an app type, a password, its
 * confirmation and a sign. There are no getters, setters or toString.
 */
package com.evtaza.jac.driver.network.request;

public class RequstChangePwd {

    private String phone;
    private String smsCode;
    private String appType;
    private String confirmPassword;
    private String password;
    private String sign;

    public RequstChangePwd (String phone, String smsCode, String appType, String confirmPassword, String password, String sign) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.appType = appType;
        this.confirmPassword = confirmPassword;
        this.password = password;
        this.sign = sign;
    }
}
