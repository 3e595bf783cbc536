/*
 * Function2 that casts the first argument to SaverScope and the second to TextGeometricTransform,
 * then returns SaversKt.Q of both; a mismatched argument throws ClassCastException before the call
 * is made.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.style.TextGeometricTransform;

import kotlin.jvm.functions.Function2;

public final class s_2 implements Function2 {
    public s_2() {
    }

    public s_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.Q((SaverScope) scope, (TextGeometricTransform) value);
    }
}
