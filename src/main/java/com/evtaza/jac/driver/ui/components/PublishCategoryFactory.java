/*
 * Function0 that calls PublishCategoryPageKt.noOp and returns Unit, usable wherever a no-argument
 * Unit callback is expected.
 */
package com.evtaza.jac.driver.ui.components;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PublishCategoryFactory implements Function0 {
    public PublishCategoryFactory() {
    }

    @Override
    public final Object invoke() {
        PublishCategoryPageKt.noOp();
        return Unit.INSTANCE;
    }

    public PublishCategoryFactory(int i) {
    }
}
