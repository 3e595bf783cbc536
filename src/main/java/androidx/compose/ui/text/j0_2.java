/*
 * Function1 that passes its argument, uncast, to SaversKt.K and returns the result, so every
 * argument type reaches that call.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class j0_2 implements Function1 {
    public j0_2() {
    }

    public j0_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return SaversKt.K(value);
    }
}
