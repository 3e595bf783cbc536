/*
 * Function1 that hands its argument, uncast, to SaversKt.N and returns whatever comes back; no
 * fields, no state between calls.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class x implements Function1 {
    public x() {
    }

    public x(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return SaversKt.N(value);
    }
}
