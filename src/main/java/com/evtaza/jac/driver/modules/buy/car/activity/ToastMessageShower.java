/*
 * Shows a short toast through the given ToastUtil, with the prefix placed directly before the
 * message and no separator.
 */
package com.evtaza.jac.driver.modules.buy.car.activity;

import com.evtaza.jac.driver.utils.ToastUtil;

public final class ToastMessageShower {

    public static void showConcatenatedToast(String prefix, String message, ToastUtil toastUtil) {
        toastUtil.showShort(prefix + message);
    }
}
