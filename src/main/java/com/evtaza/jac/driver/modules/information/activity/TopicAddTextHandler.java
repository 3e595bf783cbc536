/*
 * Forwards each text value it receives to TopicAddActivitySlots.onTextChange as a one-argument
 * callback.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class TopicAddTextHandler implements Function1 {
    public TopicAddTextHandler() {}

    @Override
    public final Object invoke(Object text) {
        // The argument must be a String, or the cast throws.
        TopicAddActivitySlots.onTextChange((String) text);
        return Unit.INSTANCE;
    }

    public TopicAddTextHandler(int i) {}
}
