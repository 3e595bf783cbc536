/*
 * Function2 that casts the first argument to SaverScope and the second to TextLinkStyles, then
 * returns SaversKt.L of both; a wrong type throws ClassCastException.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class e1 implements Function2 {
    public e1() {
    }

    public e1(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.L((SaverScope) scope, (TextLinkStyles) value);
    }
}
