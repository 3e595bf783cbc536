/*
 * Zero-argument function that does nothing and returns Kotlin's Unit on every call.
 */
package com.evtaza.jac.driver.modules.server.activity;

import kotlin.jvm.functions.Function0;

public final class SparePartDefinedLocationFetcher implements Function0 {
    public SparePartDefinedLocationFetcher() {
    }

    @Override
    public final Object invoke() {
        // Returns the shared Unit singleton, so callers get no usable value.
        return kotlin.Unit.INSTANCE;
    }

    public SparePartDefinedLocationFetcher(int i) {
    }
}
