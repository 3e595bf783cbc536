/*
 * Wraps KoinModuleConfigKt.defineMineModule as a Kotlin one-argument function on the Koin Module
 * being declared.
 */
package app.di;

import com.evtaza.jac.driver.config.KoinModuleConfigKt;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;

public final class MineModuleDeclaration implements Function1 {
    public MineModuleDeclaration() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // A non-Module argument throws ClassCastException at the cast.
        return KoinModuleConfigKt.defineMineModule((Module) p1);
    }

    // the int argument is ignored
    public MineModuleDeclaration(int i) {
    }
}
