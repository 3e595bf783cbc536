/*
 * Receives a PostDetailUi object and hands it to MomentPostDetailActivityKt.dispatchPostDetailUi,
 * making that function usable as a stateless one-argument callback.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi;

import kotlin.jvm.functions.Function1;

public final class PostDetailUiHandler implements Function1 {
    public PostDetailUiHandler() {}

    @Override
    public final Object invoke(Object ui) {
        // A non-PostDetailUi argument throws ClassCastException at this cast.
        MomentPostDetailActivityKt.dispatchPostDetailUi((PostDetailUi) ui);
        return Unit.INSTANCE;
    }

    public PostDetailUiHandler(int i) {}
}
