/*
 * Function2 that casts the first argument to SaverScope and the second to VerbatimTtsAnnotation,
 * then returns SaversKt.D of both; a wrong type throws ClassCastException.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class v0_2 implements Function2 {
    public v0_2() {
    }

    public v0_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.D((SaverScope) scope, (VerbatimTtsAnnotation) value);
    }
}
