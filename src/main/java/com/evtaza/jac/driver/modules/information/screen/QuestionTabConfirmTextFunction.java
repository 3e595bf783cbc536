/*
 * Adapts QuestionTabScreenSingletons.confirmText to a Kotlin Function2 of Composer and Integer;
 * both arguments are cast, a wrong type throws ClassCastException, and Unit.INSTANCE is returned.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class QuestionTabConfirmTextFunction implements Function2 {
    public QuestionTabConfirmTextFunction() {}

    @Override
    public final Object invoke(Object composer,Object changed) {
        QuestionTabScreenSingletons.confirmText((Composer) composer,(Integer) changed);
        return Unit.INSTANCE;
    }

    public QuestionTabConfirmTextFunction(int i) {}
}
