/*
 * Exposes KoinModuleConfigKt.getKTTripAnalysisInfoViewModel as a Kotlin Function2 that takes the
 * Koin Scope and a ParametersHolder.
 */
package app.di;

import com.evtaza.jac.driver.config.KoinModuleConfigKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KTTripAnalysisInfoViewModelDefinition implements Function2 {
    public KTTripAnalysisInfoViewModelDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Both arguments are cast before the call, so mistyped ones throw ClassCastException.
        return KoinModuleConfigKt.getKTTripAnalysisInfoViewModel((Scope) p1, (ParametersHolder) p2);
    }

    // the int argument is ignored
    public KTTripAnalysisInfoViewModelDefinition(int i) {
    }
}
