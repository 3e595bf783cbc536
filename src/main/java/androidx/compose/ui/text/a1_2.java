/*
 * Function2 that casts the first argument to SaverScope and the second to ParagraphStyle, then
 * returns SaversKt.n of both; a mismatched argument throws ClassCastException before the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class a1_2 implements Function2 {
    public a1_2() {
    }

    public a1_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.n((SaverScope) scope, (ParagraphStyle) value);
    }
}
