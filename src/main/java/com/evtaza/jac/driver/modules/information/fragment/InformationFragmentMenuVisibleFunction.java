/*
 * Exposes InformationFragmentKt.isMenuVisible as a Kotlin Function0; invoke hands its result back
 * unchanged as an Object.
 */
package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.jvm.functions.Function0;

public final class InformationFragmentMenuVisibleFunction implements Function0 {
    public InformationFragmentMenuVisibleFunction() {}

    @Override
    public final Object invoke() {
        return InformationFragmentKt.isMenuVisible();
    }

    public InformationFragmentMenuVisibleFunction(int i) {}
}
