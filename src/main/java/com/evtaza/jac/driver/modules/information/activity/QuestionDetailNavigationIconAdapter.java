/*
 * Two-argument Kotlin function that renders the question detail navigation icon by passing the
 * Composer and the change-flags Integer to QuestionDetailActivitySlots.navigationIconContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class QuestionDetailNavigationIconAdapter implements Function2 {
    public QuestionDetailNavigationIconAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        QuestionDetailActivitySlots.navigationIconContent((Composer) composer, (Integer) changed);
        // Unit.INSTANCE is the JVM value of a Unit-typed lambda.
        return Unit.INSTANCE;
    }

    public QuestionDetailNavigationIconAdapter(int ignored) {
    }
}
