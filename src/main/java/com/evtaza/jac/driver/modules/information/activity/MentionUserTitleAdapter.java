package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MentionUserTitleAdapter implements Function2 {
    public MentionUserTitleAdapter() {
    }

    /**
     * The Integer change flags go to titleContent unchanged; a non-Composer first argument throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        return ComposableSingletons$MentionUserActivityKt.titleContent((Composer) composer, (Integer) changed);
    }

    public MentionUserTitleAdapter(int ignored) {
    }
}
