/*
 * Zero-argument callback that calls MyPublicationActivity.noOp on each invoke and returns
 * Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MyPublicationNoOpSupplier implements Function0 {
    public MyPublicationNoOpSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MyPublicationActivity.noOp();
        return Unit.INSTANCE;
    }

    /**
     * The int argument is not read.
     */
    public MyPublicationNoOpSupplier(int i) {
    }
}
