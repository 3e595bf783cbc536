/*
 * Function2 that casts the first argument to SaverScope and the second to Offset, then returns
 * SaversKt.j of both; a mismatched argument throws ClassCastException before the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function2;

public final class i0 implements Function2 {
    public i0() {
    }

    public i0(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.j((SaverScope) scope, (Offset) value);
    }
}
