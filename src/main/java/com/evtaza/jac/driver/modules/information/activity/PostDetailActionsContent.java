/*
 * Packages PostDetailActivitySlots.actionsContent as a Function2 taking a Composer and a
 * change-flags integer, which is the shape Compose uses for composable slot lambdas.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PostDetailActionsContent implements Function2 {
    public PostDetailActionsContent() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The Composer and flags pass through unchanged, and arguments of the wrong type fail at
        // these casts.
        PostDetailActivitySlots.actionsContent((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    public PostDetailActionsContent(int i) {}
}
