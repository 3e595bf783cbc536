/*
 * Passes each PostDetailUi it receives to MomentPostDetailActivityKt.onPostDetailUpdate and
 * returns Unit, so no converted value comes back despite the name.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi;

import kotlin.jvm.functions.Function1;

public final class PostDetailUiMapper implements Function1 {
    public PostDetailUiMapper() {}

    @Override
    public final Object invoke(Object ui) {
        // The cast requires a PostDetailUi, and any other type throws.
        MomentPostDetailActivityKt.onPostDetailUpdate((PostDetailUi) ui);
        return Unit.INSTANCE;
    }

    public PostDetailUiMapper(int i) {}
}
