/*
 * Lombok provides getters and setters for a pay way and a pay order number. toString quotes both
 * and prints null for unset fields.
 */
package com.evtaza.jac.driver.network.request;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public final class PaySuccessFlagRequest {
    private String payWay;
    private String payOrderNumber;

    @Override
    public String toString() {
        return "PaySuccessFlagRequest{payWay='" + payWay +
                "', payOrderNumber='" + payOrderNumber +
                "'}";
    }
}
