/*
 * Kotlin three-argument function that supplies row content on the moment post detail screen by
 * forwarding the RowScope, Composer and change-flags Integer to
 * MomentPostDetailActivitySlots.rowContent.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class MomentPostDetailRowAdapter implements Function3 {
    public MomentPostDetailRowAdapter() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        MomentPostDetailActivitySlots.rowContent((RowScope) scope, (Composer) composer, (Integer) changed);
        // The Unit singleton is returned because Function3 must produce an object even when the
        // lambda has no value.
        return Unit.INSTANCE;
    }

    public MomentPostDetailRowAdapter(int ignored) {
    }
}
