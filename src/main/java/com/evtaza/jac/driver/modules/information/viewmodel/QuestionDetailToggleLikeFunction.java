/*
 * Two-argument callback that passes a liked flag and a count to
 * QuestionDetailViewModel.defaultToggleLikeCallback, then returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class QuestionDetailToggleLikeFunction implements Function2 {
    public QuestionDetailToggleLikeFunction() {
    }

    @Override
    public final Object invoke(Object liked, Object count) {
        // The first argument must be a Boolean and the second an Integer, or the casts throw
        // ClassCastException.
        QuestionDetailViewModel.defaultToggleLikeCallback((Boolean) liked, (Integer) count);
        return Unit.INSTANCE;
    }

    public QuestionDetailToggleLikeFunction(int i) {
    }
}
