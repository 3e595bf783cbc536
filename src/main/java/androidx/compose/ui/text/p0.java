/*
 * Function1 that hands its argument, uncast, to SaversKt.x and returns whatever comes back; no
 * fields, no state between calls.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class p0 implements Function1 {
    public p0() {
    }

    public p0(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return SaversKt.x(value);
    }
}
