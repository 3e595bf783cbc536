/*
 * Function2 that casts the first argument to SaverScope and the second to TextUnit, then returns
 * SaversKt.b of both; a mismatched argument throws ClassCastException before the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.unit.TextUnit;

import kotlin.jvm.functions.Function2;

public final class g0_2 implements Function2 {
    public g0_2() {
    }

    public g0_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.b((SaverScope) scope, (TextUnit) value);
    }
}
