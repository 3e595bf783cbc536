package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class QuestionEditPlaceholderAdapter implements Function2 {
    public QuestionEditPlaceholderAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Takes the Composer then Integer change flags; placeholderContent gets them as given and
        // its result is returned.
        return ComposableSingletons$QuestionEditActivityKt.placeholderContent((Composer) composer, (Integer) changed);
    }

    public QuestionEditPlaceholderAdapter(int ignored) {
    }
}
