/*
 * Function2 that casts the first argument to SaverScope and the second to PlatformParagraphStyle,
 * then returns Savers_androidKt.d of both; a mismatched argument throws ClassCastException before
 * the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class f1_2 implements Function2 {
    public f1_2() {
    }

    public f1_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return Savers_androidKt.d((SaverScope) scope, (PlatformParagraphStyle) value);
    }
}
