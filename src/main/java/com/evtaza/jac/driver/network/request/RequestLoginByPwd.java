/*
 * Holds a phone number, a password and login metadata, all set once by the constructor, with no
 * getters or setters.
 */
package com.evtaza.jac.driver.network.request;

public class RequestLoginByPwd {

    private String phone;
    private String password;
    private String appType;
    private String deviceType;
    private String sendMessageKey;
    private String sign;

    public RequestLoginByPwd (String phone, String password, String appType, String deviceType, String sendMessageKey, String sign) {
        this.phone = phone;
        this.password = password;
        this.appType = appType;
        this.deviceType = deviceType;
        this.sendMessageKey = sendMessageKey;
        this.sign = sign;
    }

    /**
     * Passed through LogInterceptor.maskSensitiveData, this text turns password='abc' into
     * password=*** and phone='13812345678' into phone=***, leaving appType, deviceType,
     * sendMessageKey and sign unchanged.
     */
    @Override
    public String toString() {
        return "RequestLoginByCode{" +
                "phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", appType='" + appType + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", sendMessageKey='" + sendMessageKey + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
