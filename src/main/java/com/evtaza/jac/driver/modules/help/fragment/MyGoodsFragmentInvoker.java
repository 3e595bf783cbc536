/*
 * Zero-argument factory callback whose invoke builds a new ServerVehicleCargoMutualAidAdapter,
 * passing true to its constructor, so no two calls share an instance.
 */
package com.evtaza.jac.driver.modules.help.fragment;

import com.evtaza.jac.driver.modules.server.adapter.ServerVehicleCargoMutualAidAdapter;

import kotlin.jvm.functions.Function0;

public final class MyGoodsFragmentInvoker implements Function0 {
    public MyGoodsFragmentInvoker() {
    }

    @Override
    public final Object invoke() {
        return new ServerVehicleCargoMutualAidAdapter(true);
    }

    public MyGoodsFragmentInvoker(int ignored) {
    }
}
