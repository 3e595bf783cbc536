package com.evtaza.jac.driver.modules.information.activity;

import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi;

import kotlin.jvm.functions.Function1;

public final class PostDetailUiAdapter implements Function1 {
    public PostDetailUiAdapter() {
    }

    @Override
    public final Object invoke(Object detail) {
        // Takes one PostDetailUi; null passes the cast, any other type throws ClassCastException.
        return PostDetailActivityKt.onPostDetailUi((PostDetailUi) detail);
    }

    public PostDetailUiAdapter(int ignored) {
    }
}
