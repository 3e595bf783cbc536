/*
 * Holds a phone number, a secret and a sign, each set only by the constructor.
 */
package com.evtaza.jac.driver.network.request;

public class RequestVerificationCode {

    private String phone;
    private String secret;
    private String sign;

    public RequestVerificationCode(String phone, String secret, String sign) {
        this.phone = phone;
        this.secret = secret;
        this.sign = sign;
    }

    /**
     * All three values print verbatim. maskSensitiveData would mask only the phone, as phone=***,
     * and leave secret and sign as they are.
     */
    @Override
    public String toString() {
        return "RequestVerificationCode{" +
                "phone='" + phone + '\'' +
                ", secret='" + secret + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
