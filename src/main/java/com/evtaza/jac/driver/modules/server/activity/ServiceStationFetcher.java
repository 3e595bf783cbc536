/*
 * Stateless zero-argument function; each invoke returns ServiceStationActivity.onNoneDenied.
 */
package com.evtaza.jac.driver.modules.server.activity;

import kotlin.jvm.functions.Function0;

public final class ServiceStationFetcher implements Function0 {
    public ServiceStationFetcher() {
    }

    @Override
    public final Object invoke() {
        return ServiceStationActivity.onNoneDenied();
    }

    /**
     * Ignores its int argument.
     */
    public ServiceStationFetcher(int i) {
    }
}
