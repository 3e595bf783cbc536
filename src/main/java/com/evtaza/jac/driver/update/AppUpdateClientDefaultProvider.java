/*
 * Function0 that builds its client only when invoked, returning
 * AppUpdateNetworkClient.createDefaultClient's result for that call.
 */
package com.evtaza.jac.driver.update;

import kotlin.jvm.functions.Function0;

public final class AppUpdateClientDefaultProvider implements Function0 {
    public AppUpdateClientDefaultProvider() {
    }

    @Override
    public final Object invoke() {
        return AppUpdateNetworkClient.createDefaultClient();
    }

    public AppUpdateClientDefaultProvider(int i) {
    }
}
