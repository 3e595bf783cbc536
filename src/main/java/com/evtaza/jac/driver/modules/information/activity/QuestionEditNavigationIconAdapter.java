/*
 * Two-argument Kotlin function that renders the question edit navigation icon by passing the
 * Composer and the change-flags Integer to QuestionEditActivitySlots.navigationIconContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class QuestionEditNavigationIconAdapter implements Function2 {
    public QuestionEditNavigationIconAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        QuestionEditActivitySlots.navigationIconContent((Composer) composer, (Integer) changed);
        // Unit.INSTANCE is the JVM value of a Unit-typed lambda.
        return Unit.INSTANCE;
    }

    public QuestionEditNavigationIconAdapter(int ignored) {
    }
}
