/*
 * Stateless Kotlin function that maps each MaintainItem to the result of
 * AddCustomMaintenanceActivity.formatMaintainItemId.
 */
package com.evtaza.jac.driver.modules.server.activity;

import com.evtaza.jac.driver.network.response.MaintainItem;

import kotlin.jvm.functions.Function1;

public final class MaintainItemMapper implements Function1 {
    public MaintainItemMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a MaintainItem or null throws ClassCastException here.
        return AddCustomMaintenanceActivity.formatMaintainItemId((MaintainItem) obj);
    }

    public MaintainItemMapper(int i) {
    }
}
