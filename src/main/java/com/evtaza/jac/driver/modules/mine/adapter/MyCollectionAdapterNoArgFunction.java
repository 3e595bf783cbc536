/*
 * Kotlin supplier that returns whatever MyCollectionAdapter.loadCurrentUserId returns on each
 * call. The int constructor argument is ignored.
 */
package com.evtaza.jac.driver.modules.mine.adapter;

import kotlin.jvm.functions.Function0;

public final class MyCollectionAdapterNoArgFunction implements Function0 {
    public MyCollectionAdapterNoArgFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MyCollectionAdapter.loadCurrentUserId();
    }

    public MyCollectionAdapterNoArgFunction(int i) {
    }
}
