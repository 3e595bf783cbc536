/*
 * A stateless Function0 that runs TopicAddActivitySlots.colorSaveEdit on each invocation and then
 * yields Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class TopicAddColorSaveEditSupplier implements Function0 {
    public TopicAddColorSaveEditSupplier() {}

    @Override
    public final Object invoke() {
        // This is a static call, so nothing is captured or kept here.
        TopicAddActivitySlots.colorSaveEdit();
        return Unit.INSTANCE;
    }

    public TopicAddColorSaveEditSupplier(int i) {}
}
