/*
 * Carries a phone number, an SMS code and login metadata, all fixed by the constructor, with no
 * getters or setters.
 */
package com.evtaza.jac.driver.network.request;

public class RequestLoginByCode {

    private String phone;
    private String smsCode;
    private String appType;
    private String deviceType;
    private String sendMessageKey;
    private String sign;

    public RequestLoginByCode(String phone, String smsCode, String appType, String deviceType, String sendMessageKey, String sign) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.appType = appType;
        this.deviceType = deviceType;
        this.sendMessageKey = sendMessageKey;
        this.sign = sign;
    }

    /**
     * toString always prints smsCode as ***. Passed through LogInterceptor.maskSensitiveData,
     * phone='13812345678' also becomes phone=***, while appType, deviceType, sendMessageKey and
     * sign stay visible.
     */
    @Override
    public String toString() {
        return "RequestLoginByCode{" +
                "phone='" + phone + '\'' +
                ", smsCode='***'" +
                ", appType='" + appType + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", sendMessageKey='" + sendMessageKey + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
