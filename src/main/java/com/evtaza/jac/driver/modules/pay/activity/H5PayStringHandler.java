/*
 * Wraps H5PayActivity.onWxPayFailed as a stateless Kotlin one-argument function.
 */
package com.evtaza.jac.driver.modules.pay.activity;

import kotlin.jvm.functions.Function1;

public final class H5PayStringHandler implements Function1 {
    public H5PayStringHandler() {
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException before the activity method runs.
        return H5PayActivity.onWxPayFailed((String) obj);
    }

    public H5PayStringHandler(int i) {
    }
}
