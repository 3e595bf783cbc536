/*
 * Wraps TopicAddActivitySlots.onBackClick in a stateless Function0, so it can be passed as a
 * no-argument click callback.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class TopicAddBackClickSupplier implements Function0 {
    public TopicAddBackClickSupplier() {}

    @Override
    public final Object invoke() {
        TopicAddActivitySlots.onBackClick();
        // Returns Unit because Function0 requires an object.
        return Unit.INSTANCE;
    }

    public TopicAddBackClickSupplier(int i) {}
}
