/*
 * Stateless zero-argument function that returns EmergencyRescueActivity.emptyTitleAction on each
 * call.
 */
package com.evtaza.jac.driver.modules.server.activity;

import kotlin.jvm.functions.Function0;

public final class EmergencyRescueTitleActionFetcher implements Function0 {
    public EmergencyRescueTitleActionFetcher() {
    }

    @Override
    public final Object invoke() {
        return EmergencyRescueActivity.emptyTitleAction();
    }

    /**
     * Ignores its int argument, so it builds the same object as the no-argument constructor.
     */
    public EmergencyRescueTitleActionFetcher(int i) {
    }
}
