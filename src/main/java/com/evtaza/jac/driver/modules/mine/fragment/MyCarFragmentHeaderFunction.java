/*
 * Kotlin supplier that returns the result of MyCarFragment.emptyEnablePortableConfirm each time it
 * is invoked. The int constructor argument is ignored.
 */
package com.evtaza.jac.driver.modules.mine.fragment;

import kotlin.jvm.functions.Function0;

public final class MyCarFragmentHeaderFunction implements Function0 {
    public MyCarFragmentHeaderFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MyCarFragment.emptyEnablePortableConfirm();
    }

    public MyCarFragmentHeaderFunction(int i) {
    }
}
