package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class QuestionTabComposerAFunction implements Function2 {
    public QuestionTabComposerAFunction() {}

    @Override
    public final Object invoke(Object p1,Object p2) {
        // p1 must be a Composer and p2 an Integer, otherwise a cast throws ClassCastException.
        QuestionTabScreenSingletons.clearSelectionText((Composer) p1,(Integer) p2);
        return Unit.INSTANCE;
    }

    public QuestionTabComposerAFunction(int i) {}
}
