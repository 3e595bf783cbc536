package com.evtaza.jac.driver.modules.buy.car.constant;

import org.jetbrains.annotations.NotNull;

/**
 * 订单状态通用约定
 *
 */
public interface IOrderStatus {

    /**
     * 订单状态码
     */
    @NotNull
    String getCode();

    /**
     * 订单状态描述
     */
    @NotNull
    String getDesc();
}
