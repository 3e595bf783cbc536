/*
 * Two-argument Kotlin function that renders the topic add search icon by passing the Composer and
 * the change-flags Integer to TopicAddActivitySlots.searchIconContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TopicAddSearchIconAdapter implements Function2 {
    public TopicAddSearchIconAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        TopicAddActivitySlots.searchIconContent((Composer) composer, (Integer) changed);
        // Unit.INSTANCE fills Function2's object return.
        return Unit.INSTANCE;
    }

    public TopicAddSearchIconAdapter(int ignored) {
    }
}
