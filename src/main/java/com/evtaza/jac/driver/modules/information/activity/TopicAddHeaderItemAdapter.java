/*
 * Kotlin three-argument function that supplies the header item of the topic list by forwarding the
 * LazyItemScope, Composer and change-flags Integer to TopicAddActivitySlots.headerItemContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class TopicAddHeaderItemAdapter implements Function3 {
    public TopicAddHeaderItemAdapter() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        TopicAddActivitySlots.headerItemContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
        // Returning Unit.INSTANCE meets the Function3 contract for a lambda with no value.
        return Unit.INSTANCE;
    }

    public TopicAddHeaderItemAdapter(int ignored) {
    }
}
