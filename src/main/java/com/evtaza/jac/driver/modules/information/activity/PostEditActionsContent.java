/*
 * Packages PostEditActivitySlots.actionsContent as a Function2 of Composer and change flags, which
 * is the shape of a Compose slot lambda.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PostEditActionsContent implements Function2 {
    public PostEditActionsContent() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both arguments are forwarded as received, after casts that reject mismatched types.
        PostEditActivitySlots.actionsContent((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    public PostEditActionsContent(int i) {}
}
