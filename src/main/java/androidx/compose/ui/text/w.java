/*
 * Function2 that casts the first argument to SaverScope and the second to FontWeight, then returns
 * SaversKt.g of both; a mismatched argument throws ClassCastException before the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function2;

public final class w implements Function2 {
    public w() {
    }

    public w(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.g((SaverScope) scope, (FontWeight) value);
    }
}
