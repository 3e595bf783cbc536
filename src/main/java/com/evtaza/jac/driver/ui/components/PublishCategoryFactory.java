package com.evtaza.jac.driver.ui.components;

import kotlin.jvm.functions.Function0;

public final class PublishCategoryFactory implements Function0 {
    public PublishCategoryFactory() {
    }

    @Override
    public final Object invoke() {
        return PublishCategoryPageKt.noOp();
    }

    public PublishCategoryFactory(int i) {
    }
}
