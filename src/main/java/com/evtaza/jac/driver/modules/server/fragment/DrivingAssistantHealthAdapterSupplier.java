package com.evtaza.jac.driver.modules.server.fragment;

import com.evtaza.jac.driver.modules.server.adapter.DrivingAssistantRecommendAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Supplier for the health list (the recommended maintenance) that mirrors the history supplier.
 */
public final class DrivingAssistantHealthAdapterSupplier implements Function0 {
    public DrivingAssistantHealthAdapterSupplier() {
    }

    @Override
    public final Object invoke() {
        return new DrivingAssistantRecommendAdapter();
    }

    public DrivingAssistantHealthAdapterSupplier(int i) {
    }
}
