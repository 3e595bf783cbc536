/*
 * Wraps PostEditActivitySlots.addImageContent as a Function2 taking a Composer and an integer flag
 * value, in the form Compose uses for composable slot lambdas.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PostEditAddImageContent implements Function2 {
    public PostEditAddImageContent() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The call is forwarded unchanged, and the result is Unit.
        PostEditActivitySlots.addImageContent((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    public PostEditAddImageContent(int i) {}
}
