/*
 * Function1 that hands its argument, uncast, to SaversKt.H and returns whatever comes back; no
 * fields, no state between calls.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class z0_2 implements Function1 {
    public z0_2() {
    }

    public z0_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return SaversKt.H(value);
    }
}
