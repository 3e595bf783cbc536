/*
 * Function0 that returns SaveableStateHolderKt.a() on every invoke; the class holds no fields, so
 * any instance behaves like any other.
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function0;

public final class l implements Function0 {
    public l() {
    }

    public l(int i) {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SaveableStateHolderKt.a();
    }
}
