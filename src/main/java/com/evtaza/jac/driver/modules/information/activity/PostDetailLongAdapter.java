/*
 * Two-argument Kotlin callback that casts its arguments to Long and Integer and passes them to
 * PostDetailActivityKt.onMainBodyEvent, returning Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class PostDetailLongAdapter implements Function2 {
    public PostDetailLongAdapter() {
    }

    @Override
    public final Object invoke(Object id, Object count) {
        // The first argument must be a Long and the second an Integer, or these casts throw.
        PostDetailActivityKt.onMainBodyEvent((Long) id, (Integer) count);
        return Unit.INSTANCE;
    }

    public PostDetailLongAdapter(int ignored) {
    }
}
