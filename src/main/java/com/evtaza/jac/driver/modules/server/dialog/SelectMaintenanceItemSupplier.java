package com.evtaza.jac.driver.modules.server.dialog;

import kotlin.jvm.functions.Function0;

public final class SelectMaintenanceItemSupplier implements Function0 {
    public SelectMaintenanceItemSupplier() {
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so every invoke calls emptyDismissListener again.
        return SelectMaintenanceItemDialog.emptyDismissListener();
    }

    public SelectMaintenanceItemSupplier(int i) {
    }
}
