/*
 * Packages PostDetailActivitySlots.bottomBarContent as a Function2 of a Composer and an integer
 * flag value, which is the shape Compose slot lambdas take.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PostDetailBottomBarContent implements Function2 {
    public PostDetailBottomBarContent() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both arguments are cast and forwarded as received, and a mismatched type throws
        // ClassCastException here.
        PostDetailActivitySlots.bottomBarContent((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    public PostDetailBottomBarContent(int i) {}
}
