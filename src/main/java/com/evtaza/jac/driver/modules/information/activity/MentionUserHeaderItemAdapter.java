/*
 * Kotlin three-argument function that supplies the header item of a lazy list by forwarding the
 * LazyItemScope, Composer and change-flags Integer to MentionUserActivitySlots.headerItemContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class MentionUserHeaderItemAdapter implements Function3 {
    public MentionUserHeaderItemAdapter() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        MentionUserActivitySlots.headerItemContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
        // Unit.INSTANCE satisfies the Function3 return type for a lambda that produces no value.
        return Unit.INSTANCE;
    }

    public MentionUserHeaderItemAdapter(int ignored) {
    }
}
