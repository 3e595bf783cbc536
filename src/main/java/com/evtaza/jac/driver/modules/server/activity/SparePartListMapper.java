package com.evtaza.jac.driver.modules.server.activity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SparePartListMapper implements Function1 {
    public SparePartListMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        // This cast checks only the container type, not the types of the list's elements.
        return SparePartQueryActivity.onRejectUnavailableChoice((List) obj);
    }

    public SparePartListMapper(int i) {
    }
}
