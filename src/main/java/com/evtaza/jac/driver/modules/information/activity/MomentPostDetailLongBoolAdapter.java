/*
 * Three-argument Kotlin callback that casts its arguments to Long, Boolean and Integer, in that
 * order, and passes them to MomentPostDetailActivityKt.onMainBodyEvent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class MomentPostDetailLongBoolAdapter implements Function3 {
    public MomentPostDetailLongBoolAdapter() {
    }

    @Override
    public final Object invoke(Object id, Object flag, Object count) {
        // Argument order matters: a caller that swaps any two arguments gets ClassCastException at
        // these casts.
        MomentPostDetailActivityKt.onMainBodyEvent((Long) id, (Boolean) flag, (Integer) count);
        return Unit.INSTANCE;
    }

    public MomentPostDetailLongBoolAdapter(int ignored) {
    }
}
