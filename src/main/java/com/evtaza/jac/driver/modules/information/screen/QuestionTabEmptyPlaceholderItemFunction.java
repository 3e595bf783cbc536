/*
 * Adapts QuestionTabScreenSingletons.emptyPlaceholderItem to a Kotlin Function3 of LazyItemScope,
 * Composer and Integer; each argument is cast before the call, so a mismatched type throws
 * ClassCastException, then Unit.INSTANCE is returned.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class QuestionTabEmptyPlaceholderItemFunction implements Function3 {
    public QuestionTabEmptyPlaceholderItemFunction() {}

    @Override
    public final Object invoke(Object scope,Object composer,Object changed) {
        QuestionTabScreenSingletons.emptyPlaceholderItem((LazyItemScope) scope,(Composer) composer,(Integer) changed);
        return Unit.INSTANCE;
    }

    public QuestionTabEmptyPlaceholderItemFunction(int i) {}
}
