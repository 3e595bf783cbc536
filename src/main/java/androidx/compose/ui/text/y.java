/*
 * Function2 that casts the first argument to SaverScope and the second to LinkAnnotation.Url, then
 * returns SaversKt.A of both; a wrong type throws ClassCastException.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class y implements Function2 {
    public y() {
    }

    public y(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.A((SaverScope) scope, (LinkAnnotation.Url) value);
    }
}
