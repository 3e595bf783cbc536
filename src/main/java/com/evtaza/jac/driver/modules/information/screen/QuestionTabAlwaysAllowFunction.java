/*
 * Exposes QuestionTabScreenKt.alwaysAllow as a Kotlin Function0, handing its result back unchanged
 * as an Object.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.jvm.functions.Function0;

public final class QuestionTabAlwaysAllowFunction implements Function0 {
    public QuestionTabAlwaysAllowFunction() {}

    @Override
    public final Object invoke() {
        return QuestionTabScreenKt.alwaysAllow();
    }

    public QuestionTabAlwaysAllowFunction(int i) {}
}
