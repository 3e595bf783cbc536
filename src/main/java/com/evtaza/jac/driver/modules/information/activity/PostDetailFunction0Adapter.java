/*
 * Despite its name, implements Function1: it receives a Function0 action and passes it to
 * PostDetailActivityKt.onDropDownItem, then returns Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PostDetailFunction0Adapter implements Function1 {
    public PostDetailFunction0Adapter() {
    }

    @Override
    public final Object invoke(Object action) {
        // An argument that is not a Function0 throws ClassCastException here.
        PostDetailActivityKt.onDropDownItem((Function0) action);
        return Unit.INSTANCE;
    }

    public PostDetailFunction0Adapter(int ignored) {
    }
}
