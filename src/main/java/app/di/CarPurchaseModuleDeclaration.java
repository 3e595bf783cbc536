/*
 * Presents KoinModuleConfigKt.defineCarPurchaseModule as a Kotlin Function1 that receives the Koin
 * Module being declared.
 */
package app.di;

import com.evtaza.jac.driver.config.KoinModuleConfigKt;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;

public final class CarPurchaseModuleDeclaration implements Function1 {
    public CarPurchaseModuleDeclaration() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // The cast throws ClassCastException unless p1 is a Module, and the helper's result is
        // returned unchanged.
        return KoinModuleConfigKt.defineCarPurchaseModule((Module) p1);
    }

    // the int argument is ignored
    public CarPurchaseModuleDeclaration(int i) {
    }
}
