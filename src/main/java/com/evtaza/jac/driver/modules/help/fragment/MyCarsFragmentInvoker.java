package com.evtaza.jac.driver.modules.help.fragment;

import com.evtaza.jac.driver.modules.server.adapter.ServerVehicleCargoMutualAidAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Takes no input; each invoke returns a new adapter like the one MyCarsFragment builds lazily.
 */
public final class MyCarsFragmentInvoker implements Function0 {
    public MyCarsFragmentInvoker() {
    }

    @Override
    public final Object invoke() {
        return new ServerVehicleCargoMutualAidAdapter(true);
    }

    public MyCarsFragmentInvoker(int ignored) {
    }
}
