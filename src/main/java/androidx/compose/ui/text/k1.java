/*
 * Function1 that passes its argument, uncast, to Savers_androidKt.a and returns the result, so
 * every argument type reaches that call.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class k1 implements Function1 {
    public k1() {
    }

    public k1(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return Savers_androidKt.a(value);
    }
}
