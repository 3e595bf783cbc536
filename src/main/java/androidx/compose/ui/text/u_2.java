/*
 * Function2 that casts the first argument to SaverScope and the second to TextIndent, then returns
 * SaversKt.J of both; a mismatched argument throws ClassCastException before the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.style.TextIndent;

import kotlin.jvm.functions.Function2;

public final class u_2 implements Function2 {
    public u_2() {
    }

    public u_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.J((SaverScope) scope, (TextIndent) value);
    }
}
