/*
 * Adapts KoinModuleConfigKt.getSearchViewModel to a Kotlin Function2 that takes a Koin Scope and a
 * ParametersHolder.
 */
package app.di;

import com.evtaza.jac.driver.config.KoinModuleConfigKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SearchViewModelDefinition implements Function2 {
    public SearchViewModelDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The arguments are cast in order, so a wrong type throws ClassCastException before the
        // call.
        return KoinModuleConfigKt.getSearchViewModel((Scope) p1, (ParametersHolder) p2);
    }

    // the int argument is ignored
    public SearchViewModelDefinition(int i) {
    }
}
