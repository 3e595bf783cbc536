/*
 * Packages PostDetailActivitySlots.navigationIconContent as a Function2 of Composer and change
 * flags, matching the form Compose expects for a composable slot lambda.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PostDetailNavigationIconContent implements Function2 {
    public PostDetailNavigationIconContent() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The arguments are forwarded unchanged after casting, and a wrong type raises
        // ClassCastException before the slot runs.
        PostDetailActivitySlots.navigationIconContent((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    public PostDetailNavigationIconContent(int i) {}
}
