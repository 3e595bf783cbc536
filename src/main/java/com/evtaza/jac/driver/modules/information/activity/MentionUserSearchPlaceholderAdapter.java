/*
 * Two-argument Kotlin function that renders the search field placeholder by passing the Composer
 * and change-flags Integer to MentionUserActivitySlots.searchPlaceholderContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MentionUserSearchPlaceholderAdapter implements Function2 {
    public MentionUserSearchPlaceholderAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        MentionUserActivitySlots.searchPlaceholderContent((Composer) composer, (Integer) changed);
        // Unit.INSTANCE is returned so callers of a Unit-typed lambda get a value.
        return Unit.INSTANCE;
    }

    public MentionUserSearchPlaceholderAdapter(int ignored) {
    }
}
