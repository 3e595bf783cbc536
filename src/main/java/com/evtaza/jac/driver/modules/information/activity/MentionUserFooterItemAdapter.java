/*
 * Kotlin three-argument function that supplies the footer item of a lazy list by forwarding the
 * LazyItemScope, Composer and change-flags Integer to MentionUserActivitySlots.footerItemContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class MentionUserFooterItemAdapter implements Function3 {
    public MentionUserFooterItemAdapter() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        MentionUserActivitySlots.footerItemContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
        // Unit.INSTANCE is returned because a Kotlin lambda typed to return Unit must hand back
        // that object.
        return Unit.INSTANCE;
    }

    public MentionUserFooterItemAdapter(int ignored) {
    }
}
