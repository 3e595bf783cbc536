package com.evtaza.jac.driver.modules.server.fragment;

import com.evtaza.jac.driver.modules.server.adapter.DrivingAssistantCustomAdapter;

import kotlin.jvm.functions.Function0;

public final class DrivingAssistantHistoryAdapterSupplier implements Function0 {
    public DrivingAssistantHistoryAdapterSupplier() {
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here, so every invoke builds a new custom maintenance adapter.
        return new DrivingAssistantCustomAdapter();
    }

    public DrivingAssistantHistoryAdapterSupplier(int i) {
    }
}
