/*
 * Stateless zero-argument function whose every call returns EmergencyRescueActivity.emptyNavBack.
 */
package com.evtaza.jac.driver.modules.server.activity;

import kotlin.jvm.functions.Function0;

public final class EmergencyRescueFetcher implements Function0 {
    public EmergencyRescueFetcher() {
    }

    @Override
    public final Object invoke() {
        return EmergencyRescueActivity.emptyNavBack();
    }

    /**
     * The int argument is ignored, so both constructors build the same stateless object.
     */
    public EmergencyRescueFetcher(int i) {
    }
}
