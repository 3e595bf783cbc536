package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class QuestionTabClearSelectionTextFunction implements Function2 {
    public QuestionTabClearSelectionTextFunction() {}

    @Override
    public final Object invoke(Object composer,Object changed) {
        // composer must be a Composer and changed an Integer, otherwise a cast throws ClassCastException.
        QuestionTabScreenSingletons.clearSelectionText((Composer) composer,(Integer) changed);
        return Unit.INSTANCE;
    }

    public QuestionTabClearSelectionTextFunction(int i) {}
}
