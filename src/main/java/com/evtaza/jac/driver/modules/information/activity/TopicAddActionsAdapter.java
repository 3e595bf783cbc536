package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Kotlin three-argument function that supplies the topic add screen's action row by forwarding the
 * RowScope, Composer and change-flags Integer to TopicAddActivitySlots.actionsContent.
 */
public final class TopicAddActionsAdapter implements Function3 {
    public TopicAddActionsAdapter() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        TopicAddActivitySlots.actionsContent((RowScope) scope, (Composer) composer, (Integer) changed);
        // A Unit-typed Kotlin lambda must still return an object on the JVM, so the Unit singleton
        // is returned.
        return Unit.INSTANCE;
    }

    public TopicAddActionsAdapter(int ignored) {
    }
}
