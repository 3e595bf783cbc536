/*
 * Function2 that casts the first argument to SaverScope and the second to SpanStyle, then returns
 * SaversKt.G of both; a wrong type throws ClassCastException.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class c1 implements Function2 {
    public c1() {
    }

    public c1(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.G((SaverScope) scope, (SpanStyle) value);
    }
}
