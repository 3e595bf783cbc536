/*
 * Function2 that casts the first argument to SaverScope and the second to List, then returns
 * SaversKt.c of both; either cast fails with ClassCastException on a wrong type.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class b0_2 implements Function2 {
    public b0_2() {
    }

    public b0_2(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object value) {
        return SaversKt.c((SaverScope) scope, (List) value);
    }
}
