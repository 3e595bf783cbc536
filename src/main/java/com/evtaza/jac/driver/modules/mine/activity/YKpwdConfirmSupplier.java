/*
 * Zero-argument callback that returns YKpwdActivity.onPwdLimitConfirm's result on each invoke; the
 * int constructor ignores its argument.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.jvm.functions.Function0;

public final class YKpwdConfirmSupplier implements Function0 {
    public YKpwdConfirmSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return YKpwdActivity.onPwdLimitConfirm();
    }

    public YKpwdConfirmSupplier(int i) {
    }
}
