/*
 * Stateless zero-argument function returning MaintenanceAppointmentActivity.noOpInsurancePrompt on
 * each call.
 */
package com.evtaza.jac.driver.modules.server.activity;

import kotlin.jvm.functions.Function0;

public final class MaintenanceAppointmentFetcher implements Function0 {
    public MaintenanceAppointmentFetcher() {
    }

    @Override
    public final Object invoke() {
        return MaintenanceAppointmentActivity.noOpInsurancePrompt();
    }

    /**
     * The int argument is ignored, so this builds the same object as the other constructor.
     */
    public MaintenanceAppointmentFetcher(int i) {
    }
}
