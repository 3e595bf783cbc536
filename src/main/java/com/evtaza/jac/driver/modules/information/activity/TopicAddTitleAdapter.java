/*
 * Two-argument Kotlin function that renders the topic add title by passing the Composer and the
 * change-flags Integer to TopicAddActivitySlots.titleContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TopicAddTitleAdapter implements Function2 {
    public TopicAddTitleAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        TopicAddActivitySlots.titleContent((Composer) composer, (Integer) changed);
        // Unit.INSTANCE satisfies Function2's object return type.
        return Unit.INSTANCE;
    }

    public TopicAddTitleAdapter(int ignored) {
    }
}
