/*
 * Two-argument Kotlin function that renders the question detail title by passing the Composer and
 * change-flags Integer to QuestionDetailActivitySlots.titleContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class QuestionDetailTitleAdapter implements Function2 {
    public QuestionDetailTitleAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        QuestionDetailActivitySlots.titleContent((Composer) composer, (Integer) changed);
        // Unit.INSTANCE satisfies Function2's object return type.
        return Unit.INSTANCE;
    }

    public QuestionDetailTitleAdapter(int ignored) {
    }
}
