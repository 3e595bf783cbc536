/*
 * Function1 that hands its argument, uncast, to SaversKt.q and returns whatever comes back; no
 * fields, no state between calls.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class d1 implements Function1 {
    public d1() {
    }

    public d1(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return SaversKt.q(value);
    }
}
