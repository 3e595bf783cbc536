/*
 * Zero-argument callback that returns whatever LoginViewModel.doNothing returns; the int
 * constructor ignores its argument.
 */
package com.evtaza.jac.driver.modules.login.viewmodel;

import kotlin.jvm.functions.Function0;

public final class LoginDoNothingSupplier implements Function0 {
    public LoginDoNothingSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return LoginViewModel.doNothing();
    }

    public LoginDoNothingSupplier(int i) {
    }
}
