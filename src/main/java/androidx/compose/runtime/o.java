/*
 * Function0 whose invoke takes no input and returns whatever
 * ComputedProvidableCompositionLocal.a() returns, keeping no state between calls.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class o implements Function0 {
    public o() {
    }

    public o(int i) {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComputedProvidableCompositionLocal.a();
    }
}
