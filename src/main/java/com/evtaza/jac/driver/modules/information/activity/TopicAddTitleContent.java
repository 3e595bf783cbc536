/*
 * Wraps TopicAddActivitySlots.titleContent as a Function2 of a Composer and an integer flag value,
 * the shape Compose uses for slot content.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TopicAddTitleContent implements Function2 {
    public TopicAddTitleContent() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both arguments are forwarded unchanged, then Unit is returned.
        TopicAddActivitySlots.titleContent((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    public TopicAddTitleContent(int i) {}
}
