/*
 * Mutable payment request whose getters and setters come from Lombok. toString prints all four
 * fields, with the int buttonType unquoted and 0 when never set.
 */
package com.evtaza.jac.driver.network.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class PayInfoRequest {
    // 支付流水号
    private String payOrderNumber;
    // 支付方式
    private String payWay;
    private int buttonType;
    // 订单号
    private String orderNumber;

    @Override
    public String toString() {
        return "PayInfoRequest{payOrderNumber='" + payOrderNumber +
                "', payWay='" + payWay +
                "', buttonType=" + buttonType +
                ", orderNumber='" + orderNumber +
                "'}";
    }
}
