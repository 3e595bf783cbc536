/*
 * Adapts UserProfileListFragment.consumeFreightItem to a Kotlin Function1; the argument is cast to
 * VehicleCargoMutualAidItem, so any other type throws ClassCastException, and Unit.INSTANCE is
 * returned.
 */
package com.evtaza.jac.driver.modules.information.fragment;

import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserProfileMutualAidItemFunction implements Function1 {
    public UserProfileMutualAidItemFunction() {}

    @Override
    public final Object invoke(Object item) {
        UserProfileListFragment.consumeFreightItem((VehicleCargoMutualAidItem) item);
        return Unit.INSTANCE;
    }

    public UserProfileMutualAidItemFunction(int i) {}
}
