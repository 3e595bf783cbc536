/*
 * Adapts PostDetailActivityKt.onBottomCountChange to a two-argument Kotlin function that takes an
 * id and a checked flag.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class PostDetailVoteHandler implements Function2 {
    public PostDetailVoteHandler() {}

    @Override
    public final Object invoke(Object id, Object checked) {
        // The arguments must be a Long and a Boolean, or the casts fail.
        PostDetailActivityKt.onBottomCountChange((Long) id, (Boolean) checked);
        return Unit.INSTANCE;
    }

    public PostDetailVoteHandler(int i) {}
}
