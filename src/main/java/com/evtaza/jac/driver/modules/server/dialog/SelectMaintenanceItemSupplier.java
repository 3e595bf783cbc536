package com.evtaza.jac.driver.modules.server.dialog;

import com.evtaza.jac.driver.modules.server.adapter.SelectMaintenanceAdapter;

import kotlin.jvm.functions.Function0;

public final class SelectMaintenanceItemSupplier implements Function0 {
    public SelectMaintenanceItemSupplier() {
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so every invoke builds a new adapter.
        return new SelectMaintenanceAdapter();
    }

    public SelectMaintenanceItemSupplier(int i) {
    }
}
