/*
 * Casts its two arguments to RequestActhorizedResult.Item and Integer, forwards them to
 * MyCarFragment.emptyAuthorizationItemClick and returns that result. Wrong argument types throw
 * ClassCastException.
 */
package com.evtaza.jac.driver.modules.mine.fragment;

import com.evtaza.jac.driver.network.response.RequestActhorizedResult;

import kotlin.jvm.functions.Function2;

public final class MyCarFragmentIndexedFunction implements Function2 {
    public MyCarFragmentIndexedFunction() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return MyCarFragment.emptyAuthorizationItemClick((RequestActhorizedResult.Item) obj, (Integer) obj2);
    }

    public MyCarFragmentIndexedFunction(int i) {
    }
}
