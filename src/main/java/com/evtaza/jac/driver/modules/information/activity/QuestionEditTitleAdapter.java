/*
 * Two-argument Kotlin function that renders the question edit title by passing the Composer and
 * change-flags Integer to QuestionEditActivitySlots.titleContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class QuestionEditTitleAdapter implements Function2 {
    public QuestionEditTitleAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        QuestionEditActivitySlots.titleContent((Composer) composer, (Integer) changed);
        // Unit.INSTANCE satisfies Function2's object return type.
        return Unit.INSTANCE;
    }

    public QuestionEditTitleAdapter(int ignored) {
    }
}
