/*
 * Two-argument Kotlin function that renders the title by passing the Composer and the Compose
 * change-flags Integer to MentionUserActivitySlots.titleContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MentionUserTitleAdapter implements Function2 {
    public MentionUserTitleAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        MentionUserActivitySlots.titleContent((Composer) composer, (Integer) changed);
        // Unit.INSTANCE fills the object return the Function2 interface requires.
        return Unit.INSTANCE;
    }

    public MentionUserTitleAdapter(int ignored) {
    }
}
