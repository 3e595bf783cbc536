package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Stateless callback returning commentItemViewAction's result; the int constructor ignores its
 * argument.
 */
public final class PostDetailKtSupplier implements Function0 {
    public PostDetailKtSupplier() {}

    @Override
    public final Object invoke() {
        PostDetailActivityKt.commentItemViewAction();
        return Unit.INSTANCE;
    }

    public PostDetailKtSupplier(int i) {}
}
