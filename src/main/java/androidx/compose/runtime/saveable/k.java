/*
 * Function1 that casts its argument to Map and returns SaveableStateHolderImpl.a of it; a non-Map
 * argument throws ClassCastException, while null passes the cast unchanged.
 */
package androidx.compose.runtime.saveable;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class k implements Function1 {
    public k() {
    }

    public k(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return SaveableStateHolderImpl.a((Map) value);
    }
}
