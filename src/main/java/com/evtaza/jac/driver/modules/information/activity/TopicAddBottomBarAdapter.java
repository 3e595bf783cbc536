package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Kotlin three-argument function that supplies the topic add screen's bottom bar row by forwarding
 * the RowScope, Composer and change-flags Integer to TopicAddActivitySlots.bottomBarContent.
 */
public final class TopicAddBottomBarAdapter implements Function3 {
    public TopicAddBottomBarAdapter() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        TopicAddActivitySlots.bottomBarContent((RowScope) scope, (Composer) composer, (Integer) changed);
        // A Unit-typed Kotlin lambda must still return an object on the JVM, so the Unit singleton
        // is returned.
        return Unit.INSTANCE;
    }

    public TopicAddBottomBarAdapter(int ignored) {
    }
}
