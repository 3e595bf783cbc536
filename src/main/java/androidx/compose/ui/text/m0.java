/*
 * Function1 that hands its argument, uncast, to SaversKt.h and returns whatever comes back; no
 * fields, no state between calls.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class m0 implements Function1 {
    public m0() {
    }

    public m0(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return SaversKt.h(value);
    }
}
