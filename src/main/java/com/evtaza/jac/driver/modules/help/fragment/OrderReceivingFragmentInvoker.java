package com.evtaza.jac.driver.modules.help.fragment;

import com.evtaza.jac.driver.modules.server.adapter.ServerVehicleCargoMutualAidAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback; invoke simply returns the result of
 * the adapter OrderReceivingFragment builds lazily.
 */
public final class OrderReceivingFragmentInvoker implements Function0 {
    public OrderReceivingFragmentInvoker() {
    }

    @Override
    public final Object invoke() {
        return new ServerVehicleCargoMutualAidAdapter();
    }

    public OrderReceivingFragmentInvoker(int ignored) {
    }
}
