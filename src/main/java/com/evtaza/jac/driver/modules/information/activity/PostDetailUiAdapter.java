/*
 * One-argument Kotlin callback that casts its argument to PostDetailUi and passes it to
 * PostDetailActivityKt.onPostDetailUi, returning Unit so it fits a Kotlin Unit lambda type.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi;

import kotlin.jvm.functions.Function1;

public final class PostDetailUiAdapter implements Function1 {
    public PostDetailUiAdapter() {
    }

    @Override
    public final Object invoke(Object detail) {
        PostDetailActivityKt.onPostDetailUi((PostDetailUi) detail);
        return Unit.INSTANCE;
    }

    public PostDetailUiAdapter(int ignored) {
    }
}
