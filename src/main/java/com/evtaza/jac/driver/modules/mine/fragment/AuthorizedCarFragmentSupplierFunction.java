/*
 * Kotlin supplier whose invoke returns the result of AuthorizedCarFragment.doNothing on each call.
 * Both constructors build the same stateless object, and the int argument is ignored.
 */
package com.evtaza.jac.driver.modules.mine.fragment;

import kotlin.jvm.functions.Function0;

public final class AuthorizedCarFragmentSupplierFunction implements Function0 {
    public AuthorizedCarFragmentSupplierFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AuthorizedCarFragment.doNothing();
    }

    public AuthorizedCarFragmentSupplierFunction(int i) {
    }
}
