/*
 * Two-argument Kotlin function that renders the navigation icon by passing the Composer and the
 * Compose change-flags Integer to MentionUserActivitySlots.navigationIconContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MentionUserNavigationIconAdapter implements Function2 {
    public MentionUserNavigationIconAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        MentionUserActivitySlots.navigationIconContent((Composer) composer, (Integer) changed);
        // The Unit singleton is returned because Function2 must yield an object even for Unit
        // lambdas.
        return Unit.INSTANCE;
    }

    public MentionUserNavigationIconAdapter(int ignored) {
    }
}
