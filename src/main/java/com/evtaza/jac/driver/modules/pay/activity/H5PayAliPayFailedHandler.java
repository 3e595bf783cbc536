/*
 * Wraps H5PayActivity.onAliPayFailed as a stateless Kotlin one-argument function.
 */
package com.evtaza.jac.driver.modules.pay.activity;

import kotlin.jvm.functions.Function1;

public final class H5PayAliPayFailedHandler implements Function1 {
    public H5PayAliPayFailedHandler() {
    }

    @Override
    public final Object invoke(Object obj) {
        // Casts the argument to String, so any other type throws ClassCastException.
        return H5PayActivity.onAliPayFailed((String) obj);
    }

    public H5PayAliPayFailedHandler(int i) {
    }
}
