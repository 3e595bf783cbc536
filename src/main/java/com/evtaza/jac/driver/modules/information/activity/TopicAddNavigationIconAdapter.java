/*
 * Two-argument Kotlin function that renders the topic add navigation icon by passing the Composer
 * and the change-flags Integer to TopicAddActivitySlots.navigationIconContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TopicAddNavigationIconAdapter implements Function2 {
    public TopicAddNavigationIconAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        TopicAddActivitySlots.navigationIconContent((Composer) composer, (Integer) changed);
        // Unit.INSTANCE fills Function2's object return.
        return Unit.INSTANCE;
    }

    public TopicAddNavigationIconAdapter(int ignored) {
    }
}
