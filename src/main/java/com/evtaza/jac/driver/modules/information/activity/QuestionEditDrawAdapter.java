/*
 * One-argument Kotlin callback that casts its argument to a Compose DrawScope and passes it to
 * QuestionEditActivityKt.drawEditContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class QuestionEditDrawAdapter implements Function1 {
    public QuestionEditDrawAdapter() {
    }

    @Override
    public final Object invoke(Object drawScope) {
        QuestionEditActivityKt.drawEditContent((DrawScope) drawScope);
        // Returning Unit.INSTANCE matches the Unit result a drawing lambda is typed with.
        return Unit.INSTANCE;
    }

    public QuestionEditDrawAdapter(int ignored) {
    }
}
