package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Function2 whose arguments are the Composer and Integer change flags; both go to
 * navigationIconContent unchanged.
 */
public final class QuestionEditNavigationIconAdapter implements Function2 {
    public QuestionEditNavigationIconAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ComposableSingletons$QuestionEditActivityKt.navigationIconContent((Composer) composer, (Integer) changed);
    }

    public QuestionEditNavigationIconAdapter(int ignored) {
    }
}
