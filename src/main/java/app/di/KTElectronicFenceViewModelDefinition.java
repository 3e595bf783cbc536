/*
 * Wraps KoinModuleConfigKt.getKTElectronicFenceViewModel in Kotlin's Function2 shape, which Koin
 * invokes with the resolving scope and parameters.
 */
package app.di;

import com.evtaza.jac.driver.config.KoinModuleConfigKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KTElectronicFenceViewModelDefinition implements Function2 {
    public KTElectronicFenceViewModelDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Other argument types fail the casts with ClassCastException before the helper runs.
        return KoinModuleConfigKt.getKTElectronicFenceViewModel((Scope) p1, (ParametersHolder) p2);
    }

    // the int argument is ignored
    public KTElectronicFenceViewModelDefinition(int i) {
    }
}
