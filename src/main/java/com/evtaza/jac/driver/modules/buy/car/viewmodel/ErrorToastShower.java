/*
 * Shows a short toast through the given ToastUtil containing the message of the error carried
 * inside a BaseResponse.Error value.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel;

import com.evtaza.jac.driver.network.response.BaseResponse;
import com.evtaza.jac.driver.utils.ToastUtil;

public final class ErrorToastShower {

    public static void showErrorMessage(BaseResponse.Error error, ToastUtil toastUtil) {
        toastUtil.showShort(error.getError().getMessage());
    }
}
