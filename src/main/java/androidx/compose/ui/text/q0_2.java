/*
 * Function2 that casts the first argument to SaverScope and the second to LineHeightStyle, then
 * returns SaversKt.w of both; a mismatched argument throws ClassCastException before the call is
 * made.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.style.LineHeightStyle;

import kotlin.jvm.functions.Function2;

public final class q0_2 implements Function2 {
    public q0_2() {
    }

    public q0_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.w((SaverScope) scope, (LineHeightStyle) value);
    }
}
