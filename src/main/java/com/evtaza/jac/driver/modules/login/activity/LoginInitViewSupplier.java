package com.evtaza.jac.driver.modules.login.activity;

import kotlin.jvm.functions.Function0;

public final class LoginInitViewSupplier implements Function0 {
    public LoginInitViewSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Calls LoginActivity.showCodeSentToast each time; the int constructor
        // argument is ignored.
        return LoginActivity.showCodeSentToast();
    }

    public LoginInitViewSupplier(int i) {
    }
}
