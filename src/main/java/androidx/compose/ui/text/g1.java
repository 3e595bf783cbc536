/*
 * Function1 that hands its argument, uncast, to Savers_androidKt.e and returns whatever comes
 * back; no fields, no state between calls.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class g1 implements Function1 {
    public g1() {
    }

    public g1(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return Savers_androidKt.e(value);
    }
}
