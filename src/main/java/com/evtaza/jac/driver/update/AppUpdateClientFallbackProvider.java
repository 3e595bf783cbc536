/*
 * Function0 that builds its client only when invoked, returning
 * AppUpdateNetworkClient.createFallbackClient's result for that call.
 */
package com.evtaza.jac.driver.update;

import kotlin.jvm.functions.Function0;

public final class AppUpdateClientFallbackProvider implements Function0 {
    public AppUpdateClientFallbackProvider() {
    }

    @Override
    public final Object invoke() {
        return AppUpdateNetworkClient.createFallbackClient();
    }

    public AppUpdateClientFallbackProvider(int i) {
    }
}
