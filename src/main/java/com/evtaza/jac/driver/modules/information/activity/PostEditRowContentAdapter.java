/*
 * Kotlin three-argument function that supplies row content on the post edit screen by forwarding
 * the RowScope, Composer and change-flags Integer to PostEditActivitySlots.rowContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class PostEditRowContentAdapter implements Function3 {
    public PostEditRowContentAdapter() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        PostEditActivitySlots.rowContent((RowScope) scope, (Composer) composer, (Integer) changed);
        // Unit.INSTANCE is returned because a Unit-typed Kotlin lambda must hand back that object.
        return Unit.INSTANCE;
    }

    public PostEditRowContentAdapter(int ignored) {
    }
}
