package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QuestionCategoryPickerFFunction implements Function0 {
    public QuestionCategoryPickerFFunction() {}

    @Override
    public final Object invoke() {
        // With no arguments there is nothing to cast; the target's result is returned.
        QuestionCategoryPickerKt.doNothing();
        return Unit.INSTANCE;
    }

    public QuestionCategoryPickerFFunction(int i) {}
}
