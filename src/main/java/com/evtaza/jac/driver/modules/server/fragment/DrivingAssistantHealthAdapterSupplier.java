package com.evtaza.jac.driver.modules.server.fragment;

import kotlin.jvm.functions.Function0;

/**
 * Supplier for the health list that mirrors the history supplier but calls createHealthAdapter.
 */
public final class DrivingAssistantHealthAdapterSupplier implements Function0 {
    public DrivingAssistantHealthAdapterSupplier() {
    }

    @Override
    public final Object invoke() {
        return DrivingAssistantListFragment.createHealthAdapter();
    }

    public DrivingAssistantHealthAdapterSupplier(int i) {
    }
}
