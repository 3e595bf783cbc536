package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Same argument order as the footer adapter: LazyItemScope, Composer, Integer; a mismatch throws
 * ClassCastException before headerItemContent.
 */
public final class MentionUserHeaderItemAdapter implements Function3 {
    public MentionUserHeaderItemAdapter() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return ComposableSingletons$MentionUserActivityKt.headerItemContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
    }

    public MentionUserHeaderItemAdapter(int ignored) {
    }
}
