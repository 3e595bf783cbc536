/*
 * Exposes InformationFragmentKt.isPostCardVisible as a Kotlin Function0, so a caller holding only
 * the interface gets its result unchanged as an Object.
 */
package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.jvm.functions.Function0;

public final class InformationFragmentPostCardVisibleFunction implements Function0 {
    public InformationFragmentPostCardVisibleFunction() {}

    @Override
    public final Object invoke() {
        return InformationFragmentKt.isPostCardVisible();
    }

    public InformationFragmentPostCardVisibleFunction(int i) {}
}
