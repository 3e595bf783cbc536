/*
 * Wraps the no-argument QuestionTabScreenKt.noOpFixedCardClick as a Kotlin Function0; invoke calls
 * it once and returns Unit.INSTANCE, since the interface needs an Object.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QuestionTabNoOpFixedCardClickFunction implements Function0 {
    public QuestionTabNoOpFixedCardClickFunction() {}

    @Override
    public final Object invoke() {
        QuestionTabScreenKt.noOpFixedCardClick();
        return Unit.INSTANCE;
    }

    public QuestionTabNoOpFixedCardClickFunction(int i) {}
}
