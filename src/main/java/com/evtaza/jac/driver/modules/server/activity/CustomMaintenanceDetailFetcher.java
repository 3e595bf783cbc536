package com.evtaza.jac.driver.modules.server.activity;

import com.evtaza.jac.driver.modules.server.adapter.CustomMaintenanceItemAdapter;

import kotlin.jvm.functions.Function0;

public final class CustomMaintenanceDetailFetcher implements Function0 {
    public CustomMaintenanceDetailFetcher() {
    }

    @Override
    public final Object invoke() {
        // The screen's lazy item adapter, typed as Object to meet the Function0 contract.
        return new CustomMaintenanceItemAdapter();
    }

    public CustomMaintenanceDetailFetcher(int i) {
    }
}
