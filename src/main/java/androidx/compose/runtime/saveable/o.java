/*
 * Function2 that casts its first argument to SaverScope and passes it, with the second argument
 * uncast, to SaverKt.a, returning that result; a non-SaverScope first argument throws
 * ClassCastException.
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function2;

public final class o implements Function2 {
    public o() {
    }

    public o(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaverKt.a((SaverScope) scope, value);
    }
}
