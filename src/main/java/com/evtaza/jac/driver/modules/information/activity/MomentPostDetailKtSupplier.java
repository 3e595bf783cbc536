package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Stateless retry callback. Both constructors build the same object because the int argument is
 * ignored.
 */
public final class MomentPostDetailKtSupplier implements Function0 {
    public MomentPostDetailKtSupplier() {}

    @Override
    public final Object invoke() {
        MomentPostDetailActivityKt.onRetryClick();
        return Unit.INSTANCE;
    }

    public MomentPostDetailKtSupplier(int i) {}
}
