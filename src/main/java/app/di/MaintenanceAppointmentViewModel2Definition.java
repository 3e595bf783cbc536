/*
 * Exposes KoinModuleConfigKt.getMaintenanceAppointmentViewModel2 as a Kotlin two-argument function
 * of a Koin Scope and a ParametersHolder, for use as a definition.
 */
package app.di;

import com.evtaza.jac.driver.config.KoinModuleConfigKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MaintenanceAppointmentViewModel2Definition implements Function2 {
    public MaintenanceAppointmentViewModel2Definition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Mistyped arguments fail the casts with ClassCastException before the helper is reached.
        return KoinModuleConfigKt.getMaintenanceAppointmentViewModel2((Scope) p1, (ParametersHolder) p2);
    }

    // the int argument is ignored
    public MaintenanceAppointmentViewModel2Definition(int i) {
    }
}
