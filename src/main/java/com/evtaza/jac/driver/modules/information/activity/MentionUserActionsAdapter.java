/*
 * Kotlin three-argument function that forwards Compose row content to
 * MentionUserActivitySlots.actionsContent. It casts the RowScope, the Composer and the
 * change-flags Integer that Compose passes to composable lambdas.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class MentionUserActionsAdapter implements Function3 {
    public MentionUserActionsAdapter() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        MentionUserActivitySlots.actionsContent((RowScope) scope, (Composer) composer, (Integer) changed);
        // A Unit-returning Kotlin lambda must still return an object on the JVM, so the Unit
        // singleton is returned.
        return Unit.INSTANCE;
    }

    public MentionUserActionsAdapter(int ignored) {
    }
}
