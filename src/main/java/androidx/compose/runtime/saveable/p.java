/*
 * Function1 that forwards its argument, uncast, to SaverKt.b and returns the result; it keeps no
 * state between calls.
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function1;

public final class p implements Function1 {
    public p() {
    }

    public p(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return SaverKt.b(value);
    }
}
