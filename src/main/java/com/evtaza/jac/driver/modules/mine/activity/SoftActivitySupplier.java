/*
 * Zero-argument callback that calls nothing and only returns Unit.INSTANCE; the int constructor
 * argument is ignored.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.jvm.functions.Function0;

public final class SoftActivitySupplier implements Function0 {
    public SoftActivitySupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }

    public SoftActivitySupplier(int i) {
    }
}
