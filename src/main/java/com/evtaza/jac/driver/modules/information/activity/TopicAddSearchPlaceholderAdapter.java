package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TopicAddSearchPlaceholderAdapter implements Function2 {
    public TopicAddSearchPlaceholderAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Composer first and Integer change flags second; the value from searchPlaceholderContent
        // is returned without change.
        return ComposableSingletons$TopicAddActivityKt.searchPlaceholderContent((Composer) composer, (Integer) changed);
    }

    public TopicAddSearchPlaceholderAdapter(int ignored) {
    }
}
