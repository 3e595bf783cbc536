/*
 * Zero-argument callback that calls MyPublicationActivity.noOpCancel and returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MyPublicationCancelSupplier implements Function0 {
    public MyPublicationCancelSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MyPublicationActivity.noOpCancel();
        return Unit.INSTANCE;
    }

    /**
     * The int is ignored; it builds the same object as the no-argument constructor.
     */
    public MyPublicationCancelSupplier(int i) {
    }
}
