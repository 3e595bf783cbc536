/*
 * Exposes MomentPostDetailActivityKt.onRetryClick as a stateless Function0, so every holder of it
 * triggers the same handler.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentPostDetailRetryClickSupplier implements Function0 {
    public MomentPostDetailRetryClickSupplier() {}

    @Override
    public final Object invoke() {
        MomentPostDetailActivityKt.onRetryClick();
        // Unit.INSTANCE is the Kotlin result when nothing is returned.
        return Unit.INSTANCE;
    }

    public MomentPostDetailRetryClickSupplier(int i) {}
}
