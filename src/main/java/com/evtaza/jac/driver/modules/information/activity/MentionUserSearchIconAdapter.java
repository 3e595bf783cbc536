/*
 * Two-argument Kotlin function that renders the search icon by passing the Composer and the
 * change-flags Integer to MentionUserActivitySlots.searchIconContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MentionUserSearchIconAdapter implements Function2 {
    public MentionUserSearchIconAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        MentionUserActivitySlots.searchIconContent((Composer) composer, (Integer) changed);
        // Unit.INSTANCE is the value a Unit-typed Kotlin lambda returns on the JVM.
        return Unit.INSTANCE;
    }

    public MentionUserSearchIconAdapter(int ignored) {
    }
}
