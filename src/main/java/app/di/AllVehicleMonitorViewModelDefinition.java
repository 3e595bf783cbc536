/*
 * Exposes KoinModuleConfigKt.getAllVehicleMonitorViewModel as a Kotlin two-argument function, the
 * shape Koin uses for a definition that receives a scope and its parameters.
 */
package app.di;

import com.evtaza.jac.driver.config.KoinModuleConfigKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AllVehicleMonitorViewModelDefinition implements Function2 {
    public AllVehicleMonitorViewModelDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Either cast throws ClassCastException if its argument has the wrong type.
        return KoinModuleConfigKt.getAllVehicleMonitorViewModel((Scope) p1, (ParametersHolder) p2);
    }

    // the int argument is ignored
    public AllVehicleMonitorViewModelDefinition(int i) {
    }
}
