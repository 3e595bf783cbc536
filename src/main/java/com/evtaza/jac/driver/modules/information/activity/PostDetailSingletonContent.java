/*
 * Although named as a singleton, this Function2 delegates to PostDetailActivitySlots.titleContent,
 * passing on the Composer and change flags it receives.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PostDetailSingletonContent implements Function2 {
    public PostDetailSingletonContent() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The call is forwarded with both casts applied, then Unit is returned.
        PostDetailActivitySlots.titleContent((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    public PostDetailSingletonContent(int i) {}
}
