package com.evtaza.jac.driver.modules.server.activity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless zero-argument form of one of SparePartQueryActivity's empty dialog actions ({ }); each call returns Unit.
 */
public final class SparePartQueryFetcher implements Function0 {
    public SparePartQueryFetcher() {
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }

    public SparePartQueryFetcher(int i) {
    }
}
