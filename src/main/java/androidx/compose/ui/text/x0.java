/*
 * Function2 that casts the first argument to SaverScope and the second to UrlAnnotation, then
 * returns SaversKt.e of both; a wrong type throws ClassCastException.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class x0 implements Function2 {
    public x0() {
    }

    public x0(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.e((SaverScope) scope, (UrlAnnotation) value);
    }
}
