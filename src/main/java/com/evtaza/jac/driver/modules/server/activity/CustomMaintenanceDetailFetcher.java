package com.evtaza.jac.driver.modules.server.activity;

import kotlin.jvm.functions.Function0;

public final class CustomMaintenanceDetailFetcher implements Function0 {
    public CustomMaintenanceDetailFetcher() {
    }

    @Override
    public final Object invoke() {
        // Returns whatever nullFlow gives, typed as Object to meet the Function0 contract.
        return CustomMaintenanceDetailActivity.nullFlow();
    }

    public CustomMaintenanceDetailFetcher(int i) {
    }
}
