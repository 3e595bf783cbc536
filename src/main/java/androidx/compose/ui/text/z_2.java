/*
 * Function2 that casts the first argument to SaverScope and the second to BaselineShift, then
 * returns SaversKt.B of both; a mismatched argument throws ClassCastException before the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.style.BaselineShift;

import kotlin.jvm.functions.Function2;

public final class z_2 implements Function2 {
    public z_2() {
    }

    public z_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.B((SaverScope) scope, (BaselineShift) value);
    }
}
