/*
 * Adapts KoinModuleConfigKt.getKTReservationFunctionViewModel to a Kotlin two-argument function,
 * the form of a Koin definition over a scope and parameters.
 */
package app.di;

import com.evtaza.jac.driver.config.KoinModuleConfigKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KTReservationFunctionViewModelDefinition implements Function2 {
    public KTReservationFunctionViewModelDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Wrongly typed arguments throw ClassCastException, and otherwise the helper's result
        // comes straight back.
        return KoinModuleConfigKt.getKTReservationFunctionViewModel((Scope) p1, (ParametersHolder) p2);
    }

    // the int argument is ignored
    public KTReservationFunctionViewModelDefinition(int i) {
    }
}
