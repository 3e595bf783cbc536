/*
 * Compose content function that takes a Composer and an Integer and delegates to warningTitle in
 * ComposableSingletons$WebWithTitleActivityKt.
 */
package com.evtaza.jac.driver.modules.web;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class WebWarningTitleContent implements Function2 {
    public WebWarningTitleContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast and passed in order, and a wrong type throws ClassCastException.
        return ComposableSingletons$WebWithTitleActivityKt.warningTitle((Composer) obj, (Integer) obj2);
    }

    public WebWarningTitleContent(int i) {
    }
}
