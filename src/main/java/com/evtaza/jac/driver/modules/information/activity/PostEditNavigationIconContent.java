/*
 * Packages PostEditActivitySlots.navigationIconContent as a Function2 of Composer and change
 * flags, matching the form Compose expects for a composable slot lambda.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PostEditNavigationIconContent implements Function2 {
    public PostEditNavigationIconContent() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The arguments pass through after casting, and a wrong type fails before the slot is
        // entered.
        PostEditActivitySlots.navigationIconContent((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    public PostEditNavigationIconContent(int i) {}
}
