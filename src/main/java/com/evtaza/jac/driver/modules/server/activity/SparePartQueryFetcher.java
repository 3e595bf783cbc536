package com.evtaza.jac.driver.modules.server.activity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless zero-argument adapter whose each call returns what noOpLocationPermissionResult gives.
 */
public final class SparePartQueryFetcher implements Function0 {
    public SparePartQueryFetcher() {
    }

    @Override
    public final Object invoke() {
        return SparePartQueryActivity.noOpLocationPermissionResult();
    }

    public SparePartQueryFetcher(int i) {
    }
}
