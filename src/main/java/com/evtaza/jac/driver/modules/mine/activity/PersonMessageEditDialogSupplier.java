/*
 * Zero-argument callback returning the value of PersonMessageActivity.emptyEditDialogCallback; the
 * int constructor ignores its argument.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.jvm.functions.Function0;

public final class PersonMessageEditDialogSupplier implements Function0 {
    public PersonMessageEditDialogSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PersonMessageActivity.emptyEditDialogCallback();
    }

    public PersonMessageEditDialogSupplier(int i) {
    }
}
