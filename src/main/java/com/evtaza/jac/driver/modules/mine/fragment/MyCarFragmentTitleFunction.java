/*
 * Kotlin supplier that returns the result of MyCarFragment.emptyLogoutConfirm on each invocation.
 * The int constructor argument is ignored.
 */
package com.evtaza.jac.driver.modules.mine.fragment;

import kotlin.jvm.functions.Function0;

public final class MyCarFragmentTitleFunction implements Function0 {
    public MyCarFragmentTitleFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MyCarFragment.emptyLogoutConfirm();
    }

    public MyCarFragmentTitleFunction(int i) {
    }
}
