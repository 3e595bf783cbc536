/*
 * Function0 that builds its client only when invoked, returning
 * AppUpdateNetworkClient.createPrimaryClient's result for that call.
 */
package com.evtaza.jac.driver.update;

import kotlin.jvm.functions.Function0;

public final class AppUpdateClientPrimaryProvider implements Function0 {
    public AppUpdateClientPrimaryProvider() {
    }

    @Override
    public final Object invoke() {
        return AppUpdateNetworkClient.createPrimaryClient();
    }

    public AppUpdateClientPrimaryProvider(int i) {
    }
}
