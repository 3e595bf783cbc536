/*
 * Two-argument Kotlin function that renders the topic search placeholder by passing the Composer
 * and the change-flags Integer to TopicAddActivitySlots.searchPlaceholderContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TopicAddSearchPlaceholderAdapter implements Function2 {
    public TopicAddSearchPlaceholderAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        TopicAddActivitySlots.searchPlaceholderContent((Composer) composer, (Integer) changed);
        // Unit.INSTANCE is returned to meet the Function2 object return.
        return Unit.INSTANCE;
    }

    public TopicAddSearchPlaceholderAdapter(int ignored) {
    }
}
