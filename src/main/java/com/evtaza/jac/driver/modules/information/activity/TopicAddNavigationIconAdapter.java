package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * First argument must be the Composer, second the Integer change flags passed on to
 * navigationIconContent.
 */
public final class TopicAddNavigationIconAdapter implements Function2 {
    public TopicAddNavigationIconAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ComposableSingletons$TopicAddActivityKt.navigationIconContent((Composer) composer, (Integer) changed);
    }

    public TopicAddNavigationIconAdapter(int ignored) {
    }
}
