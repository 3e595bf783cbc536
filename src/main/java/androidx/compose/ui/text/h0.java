/*
 * Function1 that passes its argument, uncast, to SaversKt.I and returns the result, so every
 * argument type reaches that call.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class h0 implements Function1 {
    public h0() {
    }

    public h0(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return SaversKt.I(value);
    }
}
