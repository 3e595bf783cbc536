/*
 * Turns PostDetailActivityKt.onLikeToggleAction into a Function3, so a caller can report a like
 * toggle as an id, a liked flag and a count.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class PostDetailLikeHandler implements Function3 {
    public PostDetailLikeHandler() {}

    @Override
    public final Object invoke(Object id, Object liked, Object count) {
        // The arguments must arrive as Long, Boolean and Integer in that order, or the casts
        // throw.
        PostDetailActivityKt.onLikeToggleAction((Long) id, (Boolean) liked, (Integer) count);
        return Unit.INSTANCE;
    }

    public PostDetailLikeHandler(int i) {}
}
