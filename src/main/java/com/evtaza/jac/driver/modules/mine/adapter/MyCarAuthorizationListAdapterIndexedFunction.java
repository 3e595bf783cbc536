/*
 * Two-argument Kotlin callback that ignores both arguments and always returns Unit, so invoking it
 * has no effect. The int constructor argument is also ignored.
 */
package com.evtaza.jac.driver.modules.mine.adapter;

import com.evtaza.jac.driver.network.response.ItemTemp;

import kotlin.jvm.functions.Function2;

public final class MyCarAuthorizationListAdapterIndexedFunction implements Function2 {
    public MyCarAuthorizationListAdapterIndexedFunction() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return kotlin.Unit.INSTANCE;
    }

    public MyCarAuthorizationListAdapterIndexedFunction(int i) {
    }
}
