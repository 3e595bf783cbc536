/*
 * Function1 that passes its argument, uncast, to SaversKt.z and returns the result, so every
 * argument type reaches that call.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class y0 implements Function1 {
    public y0() {
    }

    public y0(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return SaversKt.z(value);
    }
}
