/*
 * One-argument function that ignores its input and always returns Kotlin's Unit.
 */
package com.evtaza.jac.driver.modules.server.activity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SparePartListMapper implements Function1 {
    public SparePartListMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is neither read nor cast, so any value, including null, is accepted.
        return kotlin.Unit.INSTANCE;
    }

    public SparePartListMapper(int i) {
    }
}
