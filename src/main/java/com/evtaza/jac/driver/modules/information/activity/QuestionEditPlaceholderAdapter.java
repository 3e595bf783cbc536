/*
 * Two-argument Kotlin function that renders the question edit placeholder by passing the Composer
 * and the change-flags Integer to QuestionEditActivitySlots.placeholderContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class QuestionEditPlaceholderAdapter implements Function2 {
    public QuestionEditPlaceholderAdapter() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        QuestionEditActivitySlots.placeholderContent((Composer) composer, (Integer) changed);
        // Unit.INSTANCE is returned to meet the Function2 object return.
        return Unit.INSTANCE;
    }

    public QuestionEditPlaceholderAdapter(int ignored) {
    }
}
