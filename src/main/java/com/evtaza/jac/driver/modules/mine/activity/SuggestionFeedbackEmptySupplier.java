/*
 * Zero-argument callback returning SuggestionFeedbackActivity.emptyUnitAction's result each time;
 * both constructors produce the same stateless object.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.jvm.functions.Function0;

public final class SuggestionFeedbackEmptySupplier implements Function0 {
    public SuggestionFeedbackEmptySupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SuggestionFeedbackActivity.emptyUnitAction();
    }

    public SuggestionFeedbackEmptySupplier(int i) {
    }
}
