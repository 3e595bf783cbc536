/*
 * Wraps the no-argument QuestionCategoryPickerKt.doNothing as a Kotlin Function0; invoke calls it
 * once and returns Unit.INSTANCE, since the interface needs an Object.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QuestionCategoryPickerDoNothingFunction implements Function0 {
    public QuestionCategoryPickerDoNothingFunction() {}

    @Override
    public final Object invoke() {
        QuestionCategoryPickerKt.doNothing();
        return Unit.INSTANCE;
    }

    public QuestionCategoryPickerDoNothingFunction(int i) {}
}
