/*
 * Function2 that casts the first argument to SaverScope and the second to TextRange, then returns
 * SaversKt.E of both; a wrong type throws ClassCastException.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class c0 implements Function2 {
    public c0() {
    }

    public c0(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.E((SaverScope) scope, (TextRange) value);
    }
}
