package com.evtaza.jac.driver.modules.server.activity;

import kotlin.jvm.functions.Function0;

public final class SparePartDefinedLocationFetcher implements Function0 {
    public SparePartDefinedLocationFetcher() {
    }

    @Override
    public final Object invoke() {
        // The result of onDefinedLocation is returned untouched, typed as Object for Function0.
        return SparePartQueryActivity.onDefinedLocation();
    }

    public SparePartDefinedLocationFetcher(int i) {
    }
}
