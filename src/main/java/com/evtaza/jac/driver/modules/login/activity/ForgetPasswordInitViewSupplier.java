package com.evtaza.jac.driver.modules.login.activity;

import kotlin.jvm.functions.Function0;

public final class ForgetPasswordInitViewSupplier implements Function0 {
    public ForgetPasswordInitViewSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Same shape as LoginInitViewSupplier but calls ForgetPasswordActivity.showCodeSentToast; the
        // int argument is ignored.
        return ForgetPasswordActivity.showCodeSentToast();
    }

    public ForgetPasswordInitViewSupplier(int i) {
    }
}
