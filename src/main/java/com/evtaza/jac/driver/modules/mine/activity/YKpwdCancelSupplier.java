/*
 * Zero-argument callback that returns YKpwdActivity.onPwdLimitCancel's result; the int constructor
 * ignores its argument.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.jvm.functions.Function0;

public final class YKpwdCancelSupplier implements Function0 {
    public YKpwdCancelSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return YKpwdActivity.onPwdLimitCancel();
    }

    public YKpwdCancelSupplier(int i) {
    }
}
