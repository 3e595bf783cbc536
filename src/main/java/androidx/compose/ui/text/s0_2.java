/*
 * Function2 that casts the first argument to SaverScope and the second to AnnotatedString.Range,
 * then returns SaversKt.u of both; a wrong type throws ClassCastException.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class s0_2 implements Function2 {
    public s0_2() {
    }

    public s0_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.u((SaverScope) scope, (AnnotatedString.Range) value);
    }
}
