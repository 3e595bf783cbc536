/*
 * Kotlin three-argument function that supplies the header item of the question detail list by
 * forwarding the LazyItemScope, Composer and change-flags Integer to
 * QuestionDetailActivitySlots.headerItemContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class QuestionDetailHeaderItemAdapter implements Function3 {
    public QuestionDetailHeaderItemAdapter() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        QuestionDetailActivitySlots.headerItemContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
        // Returning the Unit singleton meets the Function3 contract for a lambda with no value.
        return Unit.INSTANCE;
    }

    public QuestionDetailHeaderItemAdapter(int ignored) {
    }
}
