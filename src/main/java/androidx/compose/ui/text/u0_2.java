/*
 * Function2 that casts the first argument to SaverScope and the second to
 * LinkAnnotation.Clickable, then returns SaversKt.P of both; a mismatched argument throws
 * ClassCastException before the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class u0_2 implements Function2 {
    public u0_2() {
    }

    public u0_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.P((SaverScope) scope, (LinkAnnotation.Clickable) value);
    }
}
