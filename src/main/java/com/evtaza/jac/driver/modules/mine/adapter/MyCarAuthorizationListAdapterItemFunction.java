/*
 * One-argument Kotlin callback that ignores its argument and always returns Unit, so invoking it
 * has no effect. The int constructor argument is also ignored.
 */
package com.evtaza.jac.driver.modules.mine.adapter;

import com.evtaza.jac.driver.network.response.ItemTemp;

import kotlin.jvm.functions.Function1;

public final class MyCarAuthorizationListAdapterItemFunction implements Function1 {
    public MyCarAuthorizationListAdapterItemFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return kotlin.Unit.INSTANCE;
    }

    public MyCarAuthorizationListAdapterItemFunction(int i) {
    }
}
