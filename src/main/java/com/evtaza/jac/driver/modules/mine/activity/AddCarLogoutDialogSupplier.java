/*
 * Zero-argument callback returning the result of AddCarActivity.ignoreLogoutDialogResult; both
 * constructors create the same stateless object.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.jvm.functions.Function0;

public final class AddCarLogoutDialogSupplier implements Function0 {
    public AddCarLogoutDialogSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AddCarActivity.ignoreLogoutDialogResult();
    }

    public AddCarLogoutDialogSupplier(int i) {
    }
}
