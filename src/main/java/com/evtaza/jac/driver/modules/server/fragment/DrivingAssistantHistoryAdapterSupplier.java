package com.evtaza.jac.driver.modules.server.fragment;

import kotlin.jvm.functions.Function0;

public final class DrivingAssistantHistoryAdapterSupplier implements Function0 {
    public DrivingAssistantHistoryAdapterSupplier() {
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here, so every invoke calls createHistoryAdapter again.
        return DrivingAssistantListFragment.createHistoryAdapter();
    }

    public DrivingAssistantHistoryAdapterSupplier(int i) {
    }
}
