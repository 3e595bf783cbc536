/*
 * Function2 that casts the first argument to SaverScope and the second to LineBreak, then returns
 * Savers_androidKt.b of both; a mismatched argument throws ClassCastException before the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.style.LineBreak;

import kotlin.jvm.functions.Function2;

public final class h1 implements Function2 {
    public h1() {
    }

    public h1(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return Savers_androidKt.b((SaverScope) scope, (LineBreak) value);
    }
}
