/*
 * Function2 that casts the first argument to SaverScope and the second to Shadow, then returns
 * SaversKt.k of both; a mismatched argument throws ClassCastException before the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.graphics.Shadow;

import kotlin.jvm.functions.Function2;

public final class e0 implements Function2 {
    public e0() {
    }

    public e0(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.k((SaverScope) scope, (Shadow) value);
    }
}
