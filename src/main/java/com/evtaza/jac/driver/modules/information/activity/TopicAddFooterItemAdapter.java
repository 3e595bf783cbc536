/*
 * Kotlin three-argument function that supplies the footer item of the topic list by forwarding the
 * LazyItemScope, Composer and change-flags Integer to TopicAddActivitySlots.footerItemContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class TopicAddFooterItemAdapter implements Function3 {
    public TopicAddFooterItemAdapter() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        TopicAddActivitySlots.footerItemContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
        // Returning Unit.INSTANCE meets the Function3 contract for a lambda with no value.
        return Unit.INSTANCE;
    }

    public TopicAddFooterItemAdapter(int ignored) {
    }
}
