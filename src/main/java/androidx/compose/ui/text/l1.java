/*
 * Function0 that returns SpanStyleKt.a() on every invoke; the class holds no fields, so any
 * instance behaves alike.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function0;

public final class l1 implements Function0 {
    public l1() {
    }

    public l1(int i) {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SpanStyleKt.a();
    }
}
