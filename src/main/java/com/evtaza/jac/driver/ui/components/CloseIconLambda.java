/*
 * Function2 adapter that casts its arguments to a Composer and an Integer flag and hands them to
 * ComposableSingletons$PublishCategoryPageKt.renderCloseIcon.
 */
package com.evtaza.jac.driver.ui.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CloseIconLambda implements Function2 {
    public CloseIconLambda() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ComposableSingletons$PublishCategoryPageKt.renderCloseIcon((Composer) composer, ((Integer) changed).intValue());
    }

    public CloseIconLambda(int i) {
    }
}
