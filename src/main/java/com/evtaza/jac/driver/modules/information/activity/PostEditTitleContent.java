/*
 * Wraps PostEditActivitySlots.titleContent as a Function2 of a Composer and an integer flag value,
 * the shape Compose uses for slot content.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PostEditTitleContent implements Function2 {
    public PostEditTitleContent() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The call forwards both arguments unchanged, then returns Unit.
        PostEditActivitySlots.titleContent((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    public PostEditTitleContent(int i) {}
}
