package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class QuestionTabComposerFFunction implements Function2 {
    public QuestionTabComposerFFunction() {}

    @Override
    public final Object invoke(Object p1,Object p2) {
        // Only a Composer and an Integer pass these casts; anything else throws
        // ClassCastException.
        QuestionTabScreenSingletons.askQuestionIcon((Composer) p1,(Integer) p2);
        return Unit.INSTANCE;
    }

    public QuestionTabComposerFFunction(int i) {}
}
