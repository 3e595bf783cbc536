/*
 * Function2 that casts the first argument to SaverScope and the second to TextMotion, then returns
 * Savers_androidKt.f of both; a mismatched argument throws ClassCastException before the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.style.TextMotion;

import kotlin.jvm.functions.Function2;

public final class j1 implements Function2 {
    public j1() {
    }

    public j1(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return Savers_androidKt.f((SaverScope) scope, (TextMotion) value);
    }
}
