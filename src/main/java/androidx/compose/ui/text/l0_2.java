/*
 * Function2 that casts the first argument to SaverScope and the second to LocaleList, then returns
 * SaversKt.O of both; a mismatched argument throws ClassCastException before the call.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.intl.LocaleList;

import kotlin.jvm.functions.Function2;

public final class l0_2 implements Function2 {
    public l0_2() {
    }

    public l0_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.O((SaverScope) scope, (LocaleList) value);
    }
}
