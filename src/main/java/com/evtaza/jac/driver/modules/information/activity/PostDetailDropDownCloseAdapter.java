/*
 * Zero-argument Kotlin callback that calls PostDetailActivityKt.onDropDownClose and returns Unit,
 * so it can serve where a Unit-returning Function0 is expected.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PostDetailDropDownCloseAdapter implements Function0 {
    public PostDetailDropDownCloseAdapter() {
    }

    @Override
    public final Object invoke() {
        PostDetailActivityKt.onDropDownClose();
        return Unit.INSTANCE;
    }

    public PostDetailDropDownCloseAdapter(int ignored) {
    }
}
