package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class QuestionEditDrawAdapter implements Function1 {
    public QuestionEditDrawAdapter() {
    }

    /**
     * Expects a DrawScope, else ClassCastException; the result of drawEditContent is returned as
     * is.
     */
    @Override
    public final Object invoke(Object drawScope) {
        return QuestionEditActivityKt.drawEditContent((DrawScope) drawScope);
    }

    public QuestionEditDrawAdapter(int ignored) {
    }
}
