package com.evtaza.jac.driver.network.request;

/**
 * Fields are set only by the constructor. Run through LogInterceptor.maskSensitiveData, this
 * toString text becomes e.g. password=*** and confirmPassword=***; smsCode is always shown as ***,
 * while sign stays visible.
 */
public class RequestForgetPassword {

    private String appType;
    private String confirmPassword;
    private String password;
    private String phone;
    private String sign;
    private String smsCode;

    public RequestForgetPassword (String appType, String confirmPassword, String password, String phone, String sign, String smsCode) {
        this.appType = appType;
        this.confirmPassword = confirmPassword;
        this.password = password;
        this.phone = phone;
        this.sign = sign;
        this.smsCode = smsCode;
    }

    @Override
    public String toString() {
        return "RequestForgetPassword{" +
                "appType='" + appType + '\'' +
                ", confirmPassword='" + confirmPassword + '\'' +
                ", password='" + password + '\'' +
                ", phone='" + phone + '\'' +
                ", sign='" + sign + '\'' +
                ", smsCode='***'" +
                '}';
    }
}
