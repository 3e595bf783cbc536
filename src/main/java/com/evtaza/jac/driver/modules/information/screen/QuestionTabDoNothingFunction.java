/*
 * Wraps the no-argument QuestionTabScreenKt.doNothing as a Kotlin Function0; invoke calls it once
 * and returns Unit.INSTANCE, since the interface needs an Object.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QuestionTabDoNothingFunction implements Function0 {
    public QuestionTabDoNothingFunction() {}

    @Override
    public final Object invoke() {
        QuestionTabScreenKt.doNothing();
        return Unit.INSTANCE;
    }

    public QuestionTabDoNothingFunction(int i) {}
}
