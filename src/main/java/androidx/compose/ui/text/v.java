/*
 * Function1 that hands its argument, uncast, to SaversKt.m and returns whatever comes back; no
 * fields, no state between calls.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class v implements Function1 {
    public v() {
    }

    public v(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return SaversKt.m(value);
    }
}
