/*
 * Compose row content function that receives a RowScope, a Composer and an Integer and delegates
 * to cancelButton in ComposableSingletons$WebWithTitleActivityKt.
 */
package com.evtaza.jac.driver.modules.web;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class WebTitleBarEndSlot implements Function3 {
    public WebTitleBarEndSlot() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The three arguments are cast and passed in the order they arrive, and a wrong type
        // throws ClassCastException.
        return ComposableSingletons$WebWithTitleActivityKt.cancelButton((RowScope) obj, (Composer) obj2, (Integer) obj3);
    }

    public WebTitleBarEndSlot(int i) {
    }
}
