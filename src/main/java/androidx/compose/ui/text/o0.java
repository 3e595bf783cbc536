/*
 * Function2 that casts the first argument to SaverScope and the second to Locale, then returns
 * SaversKt.a of both; a mismatched argument throws ClassCastException before the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.intl.Locale;

import kotlin.jvm.functions.Function2;

public final class o0 implements Function2 {
    public o0() {
    }

    public o0(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.a((SaverScope) scope, (Locale) value);
    }
}
