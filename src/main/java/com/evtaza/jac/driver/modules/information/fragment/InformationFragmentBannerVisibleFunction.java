/*
 * Wraps InformationFragmentKt.isBannerVisible as a Kotlin Function0, so a caller holding only the
 * interface gets its result back unchanged as an Object.
 */
package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.jvm.functions.Function0;

public final class InformationFragmentBannerVisibleFunction implements Function0 {
    public InformationFragmentBannerVisibleFunction() {}

    @Override
    public final Object invoke() {
        return InformationFragmentKt.isBannerVisible();
    }

    public InformationFragmentBannerVisibleFunction(int i) {}
}
