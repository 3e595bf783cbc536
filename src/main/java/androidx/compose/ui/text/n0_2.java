/*
 * Function1 that passes its argument, uncast, to SaversKt.r and returns the result, so every
 * argument type reaches that call.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class n0_2 implements Function1 {
    public n0_2() {
    }

    public n0_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return SaversKt.r(value);
    }
}
